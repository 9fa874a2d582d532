/*
 * Paged inventory GUI that lists every spawn as a clickable icon, with one icon for each
 * configured object slot. The constructor reads the slot layout and the static content items from
 * the YAML config, and wires the navigation types NEXT, BACK and EXIT to a shared click handler.
 * onCreate fills one page from the manager's spawns and records the page count for that player.
 * Clicking a spawn icon opens that spawn's own editor.
 */
package su.meltenex.core.modules.spawn.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.editor.JIcon;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.spawn.SpawnManager;
import su.meltenex.core.modules.spawn.SpawnManager.SunSpawn;

public class SpawnEditorList extends JGUI<SunLight> {

	private SpawnManager manager;
	/**
	 * The page size is the number of these slots, and spawns fill them in list order.
	 */
	private int[] objSlots;

	public SpawnEditorList(SunLight plugin, JYML cfg, SpawnManager manager) {
		super(plugin, cfg, "");
		this.manager = manager;
		
		this.objSlots = cfg.getIntArray("object-slots");
		
		JGClick click = new JGClick() {
			@Override
			public void click(Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
				// Only content items with a type get this handler, so a null type here is ignored.
				if (type == null) return;
				
				ContentType contentType = (ContentType) type;
				switch (contentType) {
					case NEXT:
						// Page moves are relative to the player's stored page, with 0 as the
						// fallback when none is stored, and the result is handed to open().
						open(p, getUserPage(p, 0) + 1);
						break;
					case BACK:
						open(p, getUserPage(p, 0) - 1);
						break;
					case EXIT:
						p.closeInventory();
						break;
					default:
						break;
				}
			}
		};

		for (String sId : cfg.getSection("content")) {
			JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
			if (gi == null) continue;

			Enum<?> eType = gi.getType();
			// Untyped content items are still registered as decoration, just without a click
			// action.
			if (eType != null) {
				gi.setClick(click);
			}

			items.put(gi.getId(), gi);
		}
	}

	public void onCreate(Player p, Inventory inv, int page) {
		final int len = this.objSlots.length;
		List<SunSpawn> list = new ArrayList<>(this.manager.getSpawns());
		// Each sub-list is one page, and page is 1-based, so page 2 reads split.get(1).
		List<List<SunSpawn>> split = JUtils.split(list, len);
		int pages = split.size();
		// With no spawns there are zero pages, and the slots are left empty instead of indexing
		// into split.
		if (pages < 1) {
			list = Collections.emptyList();
		} else {
			list = split.get(page - 1);
		}
		
		int i = 0;
		for (SunSpawn spawn : list) {
			// Icon shows the block the spawn stands on
			JIcon icon = new JIcon(spawn.getLocation().clone().add(0, -1, 0).getBlock().getType());
			icon.setName(spawn.getName());
			// The lambda captures this loop's spawn, so each icon opens its own spawn's editor.
			icon.setClick((@NotNull Player clicker, @Nullable Enum<?> type, @NotNull InventoryClickEvent e)->{
				spawn.openEditor(clicker);
			});
			this.addButton(this.objSlots[i++], p, icon);
		}
		
		// The page count is stored here for the NEXT and BACK handlers to work from.
		this.setUserPage(p, page, pages);
	}

	@Override
	protected boolean cancelClick(int slot) {
		// Every click inside the GUI is cancelled, so icons cannot be taken out.
		return true;
	}

	@Override
	protected boolean cancelPlayerClick() {
		return true;
	}

	@Override
	protected boolean ignoreNullClick() {
		return true;
	}

	@Override
	protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player p) {
		// Item stacks are returned unchanged, with no per-player placeholder replacement.
		return item;
	}

}
