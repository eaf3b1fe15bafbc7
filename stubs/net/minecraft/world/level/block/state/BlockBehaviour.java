// Stand-in for Minecraft's BlockBehaviour: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public Properties properties() { return f_60439_; }

    public static class Properties {
        float destroyTime, explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        boolean canOcclude = true, hasCollision = true, replaceable, air;
        PushReaction pushReaction = PushReaction.NORMAL;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour other) {
            // Copies only the fields kept in this stub; Minecraft's copy also carries the other
            // settings, such as friction and map colour.
            Properties o = other.f_60439_, p = new Properties();
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.soundType = o.soundType;
            p.canOcclude = o.canOcclude; p.hasCollision = o.hasCollision; p.replaceable = o.replaceable; p.air = o.air;
            p.pushReaction = o.pushReaction; p.lightEmission = o.lightEmission;
            return p;
        }

        public Properties m_60913_(float destroy, float resistance) { destroyTime = destroy; explosionResistance = Math.max(0, resistance); return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
        public Properties m_60996_() { air = true; return this; }

        public float destroyTime() { return destroyTime; }
        public float explosionResistance() { return explosionResistance; }
        public SoundType soundType() { return soundType; }
        public boolean canOcclude() { return canOcclude; }
        public boolean hasCollision() { return hasCollision; }
        public boolean replaceable() { return replaceable; }
        public boolean air() { return air; }
        public PushReaction pushReaction() { return pushReaction; }
        public ToIntFunction<BlockState> lightEmission() { return lightEmission; }
    }
}
