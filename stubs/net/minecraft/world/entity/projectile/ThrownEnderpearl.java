// Stand-in for Minecraft's ThrownEnderpearl: only the members this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class ThrownEnderpearl extends Entity {
    private Entity owner;

    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) { super(type, level); }

    public ThrownEnderpearl(Level level, LivingEntity thrower) {
        this(EntityType.f_20484_, level);
        owner = thrower;
        m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 d = m_20184_().m_82490_(0.125), p;
        for (int i = 0; i < 8 && !m_213877_(); i++) {
            p = m_20182_().m_82520_(d.f_82479_, d.f_82480_, d.f_82481_);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            var hit = m_9236_().m_6443_(LivingEntity.class, new AABB(p.f_82479_, p.f_82480_, p.f_82481_, p.f_82479_, p.f_82480_, p.f_82481_).m_82400_(0.125), e -> e != owner);
            if (m_9236_().m_8055_(pos).m_60734_().solid()) m_8060_(new BlockHitResult(p, Direction.UP, pos, false));
            else if (!hit.isEmpty()) m_5790_(new EntityHitResult(hit.get(0)));
            else m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        }
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0, -0.03, 0));
        if (m_20186_() < -128) m_146870_();
    }

    protected void m_8060_(BlockHitResult hit) { land(); }
    protected void m_5790_(EntityHitResult hit) { land(); }

    private void land() {
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        // Teleports the owner and nothing more; Minecraft's pearl also deals 5 fall damage to the
        // player on landing and may spawn an endermite.
        if (owner instanceof ServerPlayer p && !MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(p, x, y, z))) p.m_6021_(x, y, z);
        m_146870_();
    }
}
