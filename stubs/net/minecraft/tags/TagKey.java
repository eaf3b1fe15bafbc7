// Stand-in for Minecraft's TagKey: only the members this mod calls.
package net.minecraft.tags;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.regex.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    /**
     * Not in Minecraft: finds the quoted id in one classpath tag file's values and never follows
     * #tag entries.
     */
    public boolean contains(ResourceLocation id) {
        String file = "data/" + f_203868_.m_135827_() + "/tags/" + f_203867_.m_135782_().m_135815_() + "s/" + f_203868_.m_135815_() + ".json";
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return false;
            Matcher values = Pattern.compile("\"values\"\\s*:\\s*\\[([^]]*)]").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return values.find() && values.group(1).matches("(?s).*\"" + Pattern.quote(id.toString()) + "\".*");
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
