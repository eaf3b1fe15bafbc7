// Stand-in for tc4revival's CastingWandItem: only the members this mod calls.
package tc4revival.content;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import tc4revival.aspect.Aspect;
import thaumcraft.api.wands.WandRod;

public class CastingWandItem extends Item {
    public static final class Part { public final String tag; Part(String tag) { this.tag = tag; } }

    public CastingWandItem(Item.Properties properties) { super(properties); }

    public ItemStack make(String rod, String cap, int capacity) {
        ItemStack stack = new ItemStack(this);
        stack.m_41784_().m_128359_("rod", rod);
        stack.m_41784_().m_128359_("cap", cap);
        stack.m_41784_().m_128405_("capacity", capacity);
        return stack;
    }

    private static CompoundTag tag(ItemStack stack) { return stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_(); }
    public Part rod(ItemStack stack) { return new Part(tag(stack).m_128441_("rod") ? tag(stack).m_128461_("rod") : "thaumcraft:wood"); }
    public Part cap(ItemStack stack) { return new Part(tag(stack).m_128441_("cap") ? tag(stack).m_128461_("cap") : "thaumcraft:iron"); }
    public int capacity(ItemStack stack) { return tag(stack).m_128441_("capacity") ? tag(stack).m_128451_("capacity") : 2500; }
    public int vis(ItemStack stack, Aspect aspect) { return tag(stack).m_128451_(aspect.tag()); }

    public int receiveVis(ItemStack stack, Aspect aspect, int amount, boolean simulate) {
        int fits = Math.max(0, Math.min(amount, capacity(stack) - vis(stack, aspect)));
        if (!simulate && fits > 0) stack.m_41784_().m_128405_(aspect.tag(), vis(stack, aspect) + fits);
        return fits;
    }

    @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { if (entity instanceof Player p) WandRod.update(stack, p); }
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override public InteractionResult m_6225_(UseOnContext ctx) {
        if (ctx.m_43723_() == null || !(ctx.m_43725_().m_7702_(ctx.m_8083_()) instanceof AuraNodeBlockEntity)) return InteractionResult.PASS;
        ctx.m_43723_().m_6672_(ctx.m_43724_());
        new WandUseTarget(ctx.m_8083_().m_123341_(), ctx.m_8083_().m_123342_(), ctx.m_8083_().m_123343_())
                .write(ctx.m_43722_().m_41784_(), ctx.m_43725_().m_46472_().m_135782_().toString());
        return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
    }
}
