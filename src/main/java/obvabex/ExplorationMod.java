/*
 * Forge mod entry point that declares each deferred registry and fills it with items, blocks with
 * their block items, block entity types, enchantments, effects, the minion entity, the think tank
 * menu and a creative tab. The static initializer makes the registrations in order and records
 * items and blocks in insertion-ordered maps, which name lookups and the tab listing use. The
 * constructor attaches each registry to the mod bus, adds attribute and setup listeners, registers
 * the config and puts an event handler instance on the Forge bus. Setup work registers wand
 * behaviours and config and installs the forced-chunk callback.
 */
package obvabex;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.SmallTaintacleEntity;

import obvabex.client.ExplorationClient;

@Mod(ExplorationMod.ID)
public final class ExplorationMod {
    public static final String ID = "obvabex";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, ID);
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ID);
    public static final DeferredRegister<EntityType<?>> MOBS = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    /**
     * The minion is a creature-category entity sized 0.6 by 1, with a client tracking range of 8.
     */
    public static final RegistryObject<EntityType<TaintacleMinion>> MINION = MOBS.register("taintacle_minion", () ->
            EntityType.Builder.m_20704_(TaintacleMinion::new, MobCategory.CREATURE)
                    .m_20699_(.6F, 1F).m_20702_(8).m_20712_(ID + ":taintacle_minion"));
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);
    public static final RegistryObject<MenuType<ThinkTankMenu>> THINK_MENU = MENUS.register("think_tank", () -> IForgeMenuType.create(ThinkTankMenu::new));
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);
    /**
     * Name-keyed records of every item and block registered here. LinkedHashMap keeps registration
     * order, which the creative tab listing follows.
     */
    public static final Map<String, RegistryObject<Item>> ITEM = new LinkedHashMap<>();
    public static final Map<String, RegistryObject<Block>> BLOCK = new LinkedHashMap<>();
    /**
     * These are assigned in the static block because their valid-block lists are drawn from BLOCK.
     */
    public static final RegistryObject<BlockEntityType<MachineEntity>> MACHINE;
    public static final RegistryObject<BlockEntityType<BoundEntity>> BOUND;
    public static final RegistryObject<BlockEntityType<CandleEntity>> CANDLE;
    public static final RegistryObject<Enchantment> BINDING = ENCHANTMENTS.register("binding", () -> new ExplorationEnchantment("binding"));
    public static final RegistryObject<Enchantment> DISARM = ENCHANTMENTS.register("disarm", () -> new ExplorationEnchantment("disarm"));
    public static final RegistryObject<Enchantment> NIGHT_VISION = ENCHANTMENTS.register("night_vision", () -> new ExplorationEnchantment("night_vision"));
    public static final RegistryObject<MobEffect> BOUND_EFFECT = EFFECTS.register("binding", BindingEffect::new);
    public static final RegistryObject<MobEffect> WITHDRAWAL = EFFECTS.register("taint_withdrawal", WithdrawalEffect::new);

    private static void item(String name, Supplier<Item> item) {
        ITEM.put(name, ITEMS.register(name, item));
    }

    /**
     * Registers a block and a matching block item under the same name. The think tank gets an item
     * with a custom renderer; every other block gets a plain BlockItem. obj.get() sits inside the
     * supplier because the block exists only once the registry fires.
     */
    private static void block(String name, Supplier<Block> block) {
        var obj = BLOCKS.register(name, block);
        BLOCK.put(name, obj);
        item(name, name.equals("think_tank")
                ? () -> new ThinkTankItem(obj.get(), new Item.Properties())
                : () -> new BlockItem(obj.get(), new Item.Properties()));
    }

    private static final class ThinkTankItem extends BlockItem {
        ThinkTankItem(Block block, Item.Properties props) {
            super(block, props);
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                @Override
                public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                    return ExplorationClient.thinkTankItemRenderer();
                }
            });
        }
    }

    /**
     * An unknown name gives null from the map and then a NullPointerException, so only names
     * registered in the static block work.
     */
    public static Item item(String id) {
        return ITEM.get(id).get();
    }

    /**
     * Same rule as the item lookup: the name must be a key of BLOCK.
     */
    public static Block block(String id) {
        return BLOCK.get(id).get();
    }

    /**
     * Builds an id in this mod's namespace.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    /**
     * Resolves an item in the thaumcraft namespace from the Forge item registry at call time, so
     * it is called only after registries are populated.
     */
    public static Item core(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft", id));
    }

    static {
        // Plain items with no behaviour of their own. The two charms among them are checked by
        // ExplorationEvents.
        for (String i : List.of("transmutation_core", "transmutation_staff_core", "amber_core", "amber_staff_core", "necro_staff_core", "bread_core",
                "sojourner_cap", "sojourner_cap_uncharged", "mechanist_cap", "mechanist_cap_uncharged", "charm_no_taint", "charm_taint"))
            item(i, () -> new Item(new Item.Properties()));
        item("pure_zombie_brain", () -> new Item(new Item.Properties()));
        item("talisman_food", NourishmentTalisman::new);
        item("boots_meteor", () -> new ExplorationBoots(true));
        item("boots_comet", () -> new ExplorationBoots(false));
        item("stabilizer_belt", () -> new ExplorationCurio("belt", null));
        item("tentacle_ring", () -> new ExplorationCurio("tentacle", null));
        // One discount ring per aspect name, which is passed as the curio's second argument.
        for (String i : List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio")) item("discount_ring_" + i, () -> new ExplorationCurio("discount", i));
        item("taint_berry", () -> new TaintBerry());
        // For each of the 16 dye colours, three seal items and one floating candle block are
        // registered, each named with the colour suffix.
        for (var dye : DyeColor.values()) {
            for (String i : List.of("blank_seal", "chest_seal", "jar_seal")) item(i + "_" + dye.m_41065_(), () -> new SealItem(i, dye));
            block("floating_candle_" + dye.m_41065_(), () -> new FloatingCandle(dye));
        }
        // crucible_souls gets its own subclass. The other machines share MachineBlock and are told
        // apart by the name passed in.
        for (String i : List.of("think_tank", "everfull_urn", "everburn_urn", "soul_brazier", "crucible_souls", "replicator", "trash_jar"))
            block(i, i.equals("crucible_souls") ? MachineBlock.CrucibleSoulsBlock::new : () -> new MachineBlock(i));
        block("bound_chest", () -> new BoundBlock(false));
        block("bound_jar", () -> new BoundBlock(true));
        // The machine and candle types find their valid blocks by filtering BLOCK by class inside
        // the supplier. The filter therefore runs when the type is built, after every block has
        // been created. Passing null to m_58966_ builds the type without a data fixer type.
        MACHINE = ENTITIES.register("machine", () -> BlockEntityType.Builder.m_155273_(MachineEntity::new,
                BLOCK.values().stream().map(RegistryObject::get).filter(b -> b instanceof MachineBlock).toArray(Block[]::new)).m_58966_(null));
        BOUND = ENTITIES.register("bound", () -> BlockEntityType.Builder.m_155273_(BoundEntity::new, block("bound_chest"), block("bound_jar")).m_58966_(null));
        CANDLE = ENTITIES.register("floating_candle", () -> BlockEntityType.Builder.m_155273_(CandleEntity::new,
                BLOCK.values().stream().map(RegistryObject::get).filter(b -> b instanceof FloatingCandle).toArray(Block[]::new)).m_58966_(null));
        // The tab title is a translation key, the icon is the amber core, and the listing is every
        // entry of ITEM in registration order.
        TABS.register("exploration", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.obvabex"))
                .m_257737_(() -> new ItemStack(item("amber_core")))
                .m_257501_((p, out) -> ITEM.values().forEach(i -> out.m_246326_(i.get())))
                .m_257652_());
    }

    public ExplorationMod() {
        // Each deferred register has to be attached to the mod bus before the registry events
        // fire, or its entries are never created.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        BLOCKS.register(bus);
        ENTITIES.register(bus);
        ENCHANTMENTS.register(bus);
        EFFECTS.register(bus);
        TABS.register(bus);
        MENUS.register(bus);
        MOBS.register(bus);
        // The minion reuses the attribute set built by SmallTaintacleEntity.
        bus.addListener((EntityAttributeCreationEvent e) ->
                e.put(MINION.get(), SmallTaintacleEntity.attributes().m_22265_()));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ExplorationConfig.SPEC);
        bus.addListener(this::setup);
        // Game events go to the Forge bus, which is separate from the mod bus used above.
        MinecraftForge.EVENT_BUS.register(new ExplorationEvents());
    }

    private void setup(FMLCommonSetupEvent e) {
        // enqueueWork runs this on the main thread after the parallel setup phase.
        e.enqueueWork(() -> {
            WandBehaviors.register();
            ExplorationConfig.register();
            // Only active soul braziers keep their forced chunks across restarts
            ForgeChunkManager.setForcedChunkLoadingCallback(ID, (level, tickets) -> {
                // The ticket keys are copied first because tickets are removed during the loop.
                // Any position without an active soul brazier machine entity loses all of its
                // tickets.
                for (var pos : List.copyOf(tickets.getBlockTickets().keySet()))
                    if (!(level.m_7702_(pos) instanceof MachineEntity m) || !m.kind().equals("soul_brazier") || !m.active)
                        tickets.removeAllTickets(pos);
            });
        });
    }

}
