// Stand-in for Forge's ModLoader: only the members this mod calls.
package standin;

import java.lang.reflect.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public final class ModLoader {
    private record LoadedMod(String id, IEventBus bus, List<Class<?>> clientSubscribers) {}
    private static final Map<String, LoadedMod> MODS = new LinkedHashMap<>();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static Dist dist = Dist.DEDICATED_SERVER;
    private static ModLoadingContext context;
    private static FMLJavaModLoadingContext javaContext;
    private ModLoader() {}

    public static void load(Class<?>... modClasses) {
        List<LoadedMod> fresh = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            String id = modClass.getAnnotation(Mod.class).value();
            if (MODS.containsKey(id)) continue;
            LoadedMod mod = new LoadedMod(id, new EventBus(), new ArrayList<>());
            MODS.put(id, mod);
            fresh.add(mod);
            context = new ModLoadingContext(id);
            javaContext = new FMLJavaModLoadingContext(mod.bus);
            try {
                Constructor<?> c = modClass.getDeclaredConstructor();
                c.setAccessible(true);
                c.newInstance();
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                context = null;
                javaContext = null;
            }
            for (Class<?> c : subscribers(modClass, id))
                if (Arrays.asList(c.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(Dist.DEDICATED_SERVER)) subscribe(mod, c);
                else mod.clientSubscribers.add(c);
        }
        for (ForgeRegistry<?> registry : ForgeRegistry.all())
            for (LoadedMod mod : fresh) mod.bus.post(new RegisterEvent(registry));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        for (LoadedMod mod : fresh) mod.bus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        // Only COMMON configs are read, once, at mod load; SERVER and CLIENT specs keep their
        // defaults here, whereas Forge loads server configs per world and client configs on the
        // client.
        for (ModConfig config : CONFIGS) if (config.type() == ModConfig.Type.COMMON) loadConfig(config);
        for (LoadedMod mod : fresh) dispatch(mod.bus, new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) fresh.forEach(ModLoader::clientSetup);
    }

    public static void clientSetup() {
        if (dist == Dist.CLIENT) return;
        // Forge fixes the dist at launch; this stub switches from dedicated server to client at
        // runtime and only then registers the deferred client-only subscribers.
        dist = Dist.CLIENT;
        ForgeRegistries.ITEMS.getValues().forEach(Item::initClient);
        ForgeRegistries.MOB_EFFECTS.getValues().forEach(MobEffect::initClient);
        MODS.values().forEach(ModLoader::clientSetup);
    }

    private static void clientSetup(LoadedMod mod) {
        mod.clientSubscribers.forEach(c -> subscribe(mod, c));
        dispatch(mod.bus, new FMLClientSetupEvent());
        ClientEvents.fire(mod.bus);
    }

    /** Reads config/<modid>-common.toml under the working directory, when it exists: one {@code key = value} a line. */
    private static void loadConfig(ModConfig config) {
        Path file = Path.of("config", config.modId() + "-common.toml");
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) config.spec().load(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void dispatch(IEventBus bus, ParallelDispatchEvent event) {
        // Handlers and enqueued work run on the calling thread, one mod after another, where Forge
        // dispatches these events to mods in parallel.
        bus.post(event);
        event.runEnqueuedWork();
    }

    private static void subscribe(LoadedMod mod, Class<?> c) {
        (c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.bus : MinecraftForge.EVENT_BUS).register(c);
    }

    private static List<Class<?>> subscribers(Class<?> modClass, String id) {
        // Only classes under the mod class's own package are scanned, where Forge finds
        // subscribers anywhere in the mod file.
        String pkg = modClass.getPackageName().replace('.', '/');
        ClassLoader loader = modClass.getClassLoader();
        List<Class<?>> found = new ArrayList<>();
        try {
            for (var url : Collections.list(loader.getResources(pkg))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                Path root = Path.of(uri);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = (pkg + "/" + root.relativize(f)).replace('\\', '/').replace('/', '.');
                        Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, loader);
                        Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                        if (s != null && (s.modid().isEmpty() || s.modid().equals(id))) found.add(c);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("scanning " + pkg, e);
        }
        return found;
    }

    public static boolean isLoaded(String modId) { return MODS.containsKey(modId); }
    public static Dist dist() { return dist; }
    public static List<ModConfig> configs() { return CONFIGS; }
    public static ModLoadingContext context() { return context; }
    public static FMLJavaModLoadingContext javaContext() { return javaContext; }
}
