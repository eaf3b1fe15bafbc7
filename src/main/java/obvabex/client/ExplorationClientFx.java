/*
 * Client-side visual effects for two block events, drawn from static methods on a class that
 * cannot be instantiated. trashJar sends three pairs of chained infusion bolts into a point near
 * the middle of the block, but only when a view entity exists and passes the range check.
 * replicator pulls block-fragment particles toward a point one block above the block, and by
 * random draws adds aspect-colored essentia streams and sparkle paths. Each fragment steers itself
 * toward that point on every tick through IntakeFragmentParticle.
 */
package obvabex.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.item.ItemStackAspects;
import tc4revival.client.ClientFocusEffects;

import thaumcraft.api.fx.LegacyEffects;

public final class ExplorationClientFx {
    private ExplorationClientFx() {}

    public static void trashJar(Level level, BlockPos pos) {
        Minecraft mc = Minecraft.m_91087_();
        Entity view = mc.m_91288_();

        // Only show the effect when a camera exists and is within 32 blocks
        if (view == null || view.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 32.0D * 32.0D) {
            return;
        }

        // Every random offset in this method comes from the level's own random source.
        RandomSource r = level.f_46441_;
        Vec3 center = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.4, pos.m_123343_() + 0.5);

        for (int i = 0; i < 3; i++) {
            Vec3 start = new Vec3(
                    pos.m_123341_() + r.m_188500_(),
                    pos.m_123342_() + r.m_188500_(),
                    pos.m_123343_() + r.m_188500_()
            );

            // Each draw is halved and shifted by 0.25, so a draw of 0.9 moves that axis by +0.2.
            Vec3 secondary = new Vec3(
                    start.f_82479_ + r.m_188500_() / 2.0D - 0.25D,
                    start.f_82480_ + r.m_188500_() / 2.0D - 0.25D,
                    start.f_82481_ + r.m_188500_() / 2.0D - 0.25D
            );

            // The two bolts chain together: the first runs from start to the center, and the
            // second runs from the nearby secondary point back to start.
            ClientFocusEffects.infusionBolt(start, center);
            ClientFocusEffects.infusionBolt(secondary, start);
        }
    }

    public static void replicator(Level level, BlockPos pos, ItemStack template, AspectAmounts totalAspects, int ticksLeft) {
        // The fragment particle constructor takes a ClientLevel, so any other level is skipped.
        if (!(level instanceof ClientLevel clientLevel)) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        RandomSource r = level.f_46441_;

        Vec3 center = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5);

        // Fragments are spawned only for block items, textured with the state that m_49966_
        // returns for the block.
        if (template.m_41720_() instanceof BlockItem blockItem) {
            BlockState state = blockItem.m_40614_().m_49966_();

            for (int i = 0; i < 5; i++) {
                // Each axis is offset by draw*2-1, so a draw of 0.25 places the fragment 0.5 below
                // the center on that axis.
                double x = center.f_82479_ + (r.m_188500_() * 2.0D - 1.0D);
                double y = center.f_82480_ + (r.m_188500_() * 2.0D - 1.0D);
                double z = center.f_82481_ + (r.m_188500_() * 2.0D - 1.0D);

                mc.f_91061_.m_107344_(new IntakeFragmentParticle(clientLevel, x, y, z, center, state, pos));
            }
        }

        // When the supplied total is zero, the aspects come from the template item instead, and an
        // empty result falls back to a new AspectAmounts.
        AspectAmounts aspects = totalAspects.total() > 0L ? totalAspects : ItemStackAspects.resolve(template).orElseGet(AspectAmounts::new);
        List<Aspect> list = aspects.aspects();

        // The list must be non-empty, because an index is picked from its size on the next line.
        // The stream also needs more than 40 ticks left.
        if (r.m_188503_(4) == 0 && ticksLeft > 40 && !list.isEmpty()) {
            Aspect aspect = list.get(r.m_188503_(list.size()));

            Vec3 eFrom = new Vec3(
                    center.f_82479_ + (r.m_188500_() * 2.0D - 1.0D),
                    center.f_82480_ + (r.m_188500_() * 2.0D - 1.0D),
                    center.f_82481_ + (r.m_188500_() * 2.0D - 1.0D)
            );

            LegacyEffects.emit(level, "essentia", eFrom, center, aspect.color(), 1.0F, 18, 1, 0.0F, 0.0F);
        }

        if (r.m_188503_(3) == 0) {
            Vec3 from = new Vec3(
                    center.f_82479_ + (r.m_188500_() * 2.0D - 1.0D),
                    center.f_82480_ + (r.m_188500_() * 2.0D - 1.0D),
                    center.f_82481_ + (r.m_188500_() * 2.0D - 1.0D)
            );

            // The green channel is fixed at 0x33, while red and blue vary. With both draws at 0.5,
            // red is (int)(0.5*255)=127 and blue is (int)(0.75*255)=191, which gives 0x7F33BF.
            int color = (int) ((0.40F + 0.20F * r.m_188501_()) * 255.0F) << 16
                    | 0x00003300
                    | (int) ((0.60F + 0.30F * r.m_188501_()) * 255.0F);

            LegacyEffects.emit(level, "sparkle_path", from, center, color, 0.85F, 18, 1, 0.03F, 0.0F);
        }
    }

    private static final class IntakeFragmentParticle extends TerrainParticle {
        private final Vec3 target;

        IntakeFragmentParticle(ClientLevel level, double x, double y, double z, Vec3 target, BlockState state, BlockPos pos) {
            super(level, x, y, z, 0.0D, 0.0D, 0.0D, state, pos);
            this.target = target;
            // The lifetime f_107225_ is set to 16 before the velocity lines below, because they
            // divide by it.
            this.f_107219_ = false;
            this.f_107226_ = 0.0F;
            this.f_107225_ = 16;
            this.f_107663_ *= 0.65F;

            // The starting velocity covers the gap to the target in 16 equal steps, plus noise. An
            // x gap of 0.8 gives 0.05 per tick.
            this.f_107215_ = (target.f_82479_ - x) / this.f_107225_ + level.f_46441_.m_188583_() * 0.03D;
            this.f_107216_ = (target.f_82480_ - y) / this.f_107225_ + level.f_46441_.m_188583_() * 0.03D;
            this.f_107217_ = (target.f_82481_ - z) / this.f_107225_ + level.f_46441_.m_188583_() * 0.03D;
        }

        @Override
        public void m_5989_() {
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;

            // The counter f_107224_ is incremented here, so after this check it can equal
            // f_107225_.
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }

            double dx = this.target.f_82479_ - this.f_107212_;
            double dy = this.target.f_82480_ - this.f_107213_;
            double dz = this.target.f_82481_ - this.f_107214_;
            double distSq = dx * dx + dy * dy + dz * dz;

            // 0.04 is 0.2 squared, so a fragment within 0.2 blocks of the target is removed early.
            if (distSq < 0.04D) {
                this.m_107274_();
                return;
            }

            // The max guards against dividing by zero on the final tick, when the counter equals
            // the lifetime.
            int left = Math.max(1, this.f_107225_ - this.f_107224_);
            // Velocity keeps 60% of its old value and adds 40% of the per-tick share of the
            // remaining gap. With a gap of 0.5 and 10 ticks left, 0.02 is added.
            this.f_107215_ = this.f_107215_ * 0.6D + dx / left * 0.4D;
            this.f_107216_ = this.f_107216_ * 0.6D + dy / left * 0.4D;
            this.f_107217_ = this.f_107217_ * 0.6D + dz / left * 0.4D;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        }
    }
}
