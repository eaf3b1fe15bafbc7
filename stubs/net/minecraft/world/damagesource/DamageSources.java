// Stand-in for Minecraft's DamageSources: only the members this mod calls.
package net.minecraft.world.damagesource;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.regex.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    /**
     * Reads message_id from the classpath JSON, else uses fallback, else throws; Minecraft looks
     * types up in its registry.
     */
    public static DamageType type(ResourceKey<DamageType> key, String fallback) {
        ResourceLocation id = key.m_135782_();
        String path = "data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json";
        try (InputStream in = DamageSources.class.getClassLoader().getResourceAsStream(path)) {
            Matcher m = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]*)\"").matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) return new DamageType(key, m.group(1));
            if (fallback != null) return new DamageType(key, fallback);
            throw new IllegalStateException("Missing damage type " + id + " (" + path + ")");
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
    private static DamageSource vanilla(String path, String msgId, Entity direct, Entity causing) {
        return new DamageSource(type(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(path)), msgId), direct, causing);
    }
    public DamageSource m_269549_() { return vanilla("on_fire", "onFire", null, null); }
    public DamageSource m_268989_() { return vanilla("fall", "fall", null, null); }
    public DamageSource m_269341_() { return vanilla("out_of_world", "outOfWorld", null, null); }
    public DamageSource m_269333_(LivingEntity mob) { return vanilla("mob_attack", "mob", mob, mob); }
    /**
     * Always the explosion type; Minecraft uses player_explosion when both entities are present.
     */
    public DamageSource m_269093_(Explosion explosion) { return vanilla("explosion", "explosion", explosion == null ? null : explosion.m_253049_(), explosion == null ? null : explosion.m_252906_()); }
}
