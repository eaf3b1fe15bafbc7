// Stand-in for tc4revival's TC4Revival: only the members this mod calls.
package tc4revival;

import java.util.Arrays;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import tc4revival.config.TCConfig;
import tc4revival.content.*;
import vazkii.botania.common.block.PetalApothecaryBlockEntity;

@Mod("thaumcraft")
public final class TC4Revival {
    static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "thaumcraft"),
            BOTANIA = DeferredRegister.create(ForgeRegistries.BLOCKS, "botania");
    static final DeferredRegister<BlockEntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "thaumcraft");
    static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "thaumcraft");
    static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "thaumcraft");

    public static final RegistryObject<Block> CRUCIBLE = block(BLOCKS, "crucible", TankBlockEntity::new, 1000),
            ARCANE_SPA = block(BLOCKS, "arcane_spa", TankBlockEntity::new, 5000),
            JAR_NORMAL = block(BLOCKS, "jar_normal", JarBlockEntity::new, 0),
            AURA_NODE = block(BLOCKS, "aura_node", AuraNodeBlockEntity::new, 0),
            VIS_SOURCE = block(BLOCKS, "vis_source", VisSourceBlockEntity::new, 0),
            APOTHECARY = block(BOTANIA, "apothecary_default", PetalApothecaryBlockEntity::new, 0),
            FLUX_GAS = BLOCKS.register("flux_gas", FiniteFluidBlock::new),
            FLUX_GOO = BLOCKS.register("flux_goo", FiniteFluidBlock::new),
            TAINT_FIBRE = BLOCKS.register("taint_fibre", TaintFibreBlock::new);
    public static final RegistryObject<BlockEntityType<TankBlockEntity>> TANK = type("tank", TankBlockEntity::new, CRUCIBLE, ARCANE_SPA);
    public static final RegistryObject<BlockEntityType<JarBlockEntity>> JAR = type("jar", JarBlockEntity::new, JAR_NORMAL);
    public static final RegistryObject<BlockEntityType<AuraNodeBlockEntity>> AURA_NODE_ENTITY = type("aura_node", AuraNodeBlockEntity::new, AURA_NODE);
    public static final RegistryObject<BlockEntityType<VisSourceBlockEntity>> VIS_SOURCE_ENTITY = type("vis_source", VisSourceBlockEntity::new, VIS_SOURCE);
    public static final RegistryObject<BlockEntityType<PetalApothecaryBlockEntity>> APOTHECARY_ENTITY = type("apothecary", PetalApothecaryBlockEntity::new, APOTHECARY);
    public static final RegistryObject<MobEffect> FLUX_TAINT = EFFECTS.register("flux_taint", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x800080) {});
    public static final RegistryObject<EntityType<AspectOrbEntity>> ASPECT_ORB = ENTITIES.register("aspect_orb",
            () -> EntityType.Builder.<AspectOrbEntity>m_20704_(AspectOrbEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("thaumcraft:aspect_orb"));

    private static RegistryObject<Block> block(DeferredRegister<Block> reg, String name, BiFunction<BlockPos, BlockState, BlockEntity> be, int capacity) {
        return reg.register(name, () -> new TCBlock(be, capacity));
    }

    @SafeVarargs
    private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> type(String name, BlockEntityType.BlockEntitySupplier<T> be, RegistryObject<Block>... blocks) {
        return TYPES.register(name, () -> BlockEntityType.Builder.<T>m_155273_(be, Arrays.stream(blocks).map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    }

    public TC4Revival() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (DeferredRegister<?> r : new DeferredRegister<?>[] {BLOCKS, BOTANIA, TCItems.ITEMS, TYPES, EFFECTS, ENTITIES, TCSounds.SOUNDS}) r.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, TCConfig.SERVER_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TCConfig.CLIENT_SPEC);
    }
}
