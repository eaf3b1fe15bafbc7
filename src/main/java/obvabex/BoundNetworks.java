/*
 * Keeps per-save shared storage keyed by string: 27-slot item containers and essentia buffers of
 * size 64, each created on first request and saved through m_7176_ and read back through load.
 * Each change notification from a container or buffer raises that key's revision counter and calls
 * this object's m_77762_, so callers can poll revisions to spot changes. get returns the instance
 * registered under "obvabex_networks", built by load from stored data or by the constructor when
 * none exists.
 */
package obvabex;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.items.wrapper.InvWrapper;

import thaumcraft.api.aspects.EssentiaBuffer;

public final class BoundNetworks extends SavedData {
	public static final class ChestNetwork extends SimpleContainer {
		private final Runnable onDirty;
		/**
		 * Starts at 1 so that the 0 chestRevision returns for an unknown key never matches a live
		 * network.
		 */
		private long revision = 1L;
		private int viewers;
		public final InvWrapper wrapper = new InvWrapper(this);

		ChestNetwork(Runnable onDirty) {
			super(27);
			this.onDirty = onDirty;
		}

		@Override
		public void m_6596_() {
			super.m_6596_();
			revision++;
			onDirty.run();
		}

		@Override
		public void m_5856_(Player player) {
			super.m_5856_(player);
			// Players for whom m_5833_ is true are not counted, the same test m_5785_ uses, so
			// opens and closes stay paired.
			if (!player.m_5833_()) viewers++;
		}

		@Override
		public void m_5785_(Player player) {
			super.m_5785_(player);
			// The > 0 guard keeps the count from going negative if closes outnumber counted opens.
			if (!player.m_5833_() && viewers > 0) viewers--;
		}

		public long revision() { return revision; }
		public int viewers() { return viewers; }
	}

	private final Map<String, ChestNetwork> chests = new HashMap<>();
	private final Map<String, EssentiaBuffer> jars = new HashMap<>();
	private final Map<String, Long> jarRevisions = new HashMap<>();

	public static BoundNetworks get(ServerLevel level) {
		return level.m_7654_().m_129783_().m_8895_().m_164861_(
				BoundNetworks::load, BoundNetworks::new, "obvabex_networks");
	}

	/**
	 * Repeated calls with one key return the same network, wired to this object's m_77762_ so its
	 * changes flag the saved data.
	 */
	public ChestNetwork chest(String key) {
		return chests.computeIfAbsent(key, ignored -> new ChestNetwork(this::m_77762_));
	}

	/**
	 * Unlike chest, this never creates a network, so polling an unused key leaves nothing to save.
	 */
	public long chestRevision(String key) {
		ChestNetwork c = chests.get(key);
		return c == null ? 0L : c.revision();
	}

	public int chestViewers(String key) {
		ChestNetwork c = chests.get(key);
		return c == null ? 0 : c.viewers();
	}

	public InvWrapper chestWrapper(String key) { return chest(key).wrapper; }

	public EssentiaBuffer jar(String key) {
		// The filter admits an aspect when the jar is missing or empty, or already holds some of
		// it, so a non-empty jar only takes aspects it contains.
		return jars.computeIfAbsent(key, ignored ->
				new EssentiaBuffer(64, aspect -> {
					EssentiaBuffer current = jars.get(key);
					return current == null || current.contents().total() == 0
							|| current.contents().amount(aspect) > 0;
				}, () -> {
					// merge makes the first change yield 1 and adds 1 after; jarRevision reports 0
					// until then.
					jarRevisions.merge(key, 1L, Long::sum);
					m_77762_();
				}));
	}
	public long jarRevision(String key) { return jarRevisions.getOrDefault(key, 0L); }

	public static BoundNetworks load(CompoundTag tag) {
		BoundNetworks data = new BoundNetworks();
		for (Tag entry : tag.m_128437_("chests", 10)) {
			CompoundTag row = (CompoundTag)entry;
			ChestNetwork inventory = data.chest(row.m_128461_("key"));
			for (Tag item : row.m_128437_("items", 10)) {
				CompoundTag value = (CompoundTag)item;
				int slot = value.m_128451_("slot");
				// Slots outside 0..26 are dropped so stored data cannot address past the 27-slot
				// container.
				if (slot >= 0 && slot < 27)
					inventory.m_6836_(slot, ItemStack.m_41712_(value.m_128469_("stack")));
			}
		}
		for (Tag entry : tag.m_128437_("jars", 10)) {
			CompoundTag row = (CompoundTag)entry;
			data.jar(row.m_128461_("key")).load(row.m_128469_("contents"));
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag chestRows = new ListTag();
		chests.forEach((key, inventory) -> {
			CompoundTag row = new CompoundTag();
			row.m_128359_("key", key);
			ListTag items = new ListTag();
			for (int i = 0; i < 27; i++) {
				// Slots whose stack reports m_41619_ are not written, so load only fills slots
				// that were saved.
				if (!inventory.m_8020_(i).m_41619_()) {
					CompoundTag item = new CompoundTag();
					item.m_128405_("slot", i);
					item.m_128365_("stack", inventory.m_8020_(i).m_41739_(new CompoundTag()));
					items.add(item);
				}
			}
			row.m_128365_("items", items);
			chestRows.add(row);
		});
		tag.m_128365_("chests", chestRows);

		ListTag jarRows = new ListTag();
		jars.forEach((key, contents) -> {
			CompoundTag row = new CompoundTag();
			row.m_128359_("key", key);
			row.m_128365_("contents", contents.save());
			jarRows.add(row);
		});
		tag.m_128365_("jars", jarRows);
		return tag;
	}
}
