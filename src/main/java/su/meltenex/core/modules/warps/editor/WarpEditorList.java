/*
 * Paged inventory listing the warps a player may edit. The constructor reads the object slots and
 * content items from config and gives each typed item a handler for next, back and exit. onCreate
 * keeps the warps the viewer owns, or all of them for holders of core.admin. It splits them into
 * pages sized by the slot count and places the requested page, where each icon opens that warp's
 * main editor. Every click in the inventory is cancelled.
 */
package su.meltenex.core.modules.warps.editor;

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
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;

public class WarpEditorList extends JGUI<SunLight> {

	private WarpManager	wm;
	private int[]				objSlots;

	public WarpEditorList(SunLight plugin, JYML cfg, WarpManager wm) {
		super(plugin, cfg, "");

		this.wm = wm;
		// The number of object slots fixes how many warps one page shows.
		this.objSlots = cfg.getIntArray("object-slots");
		JGClick click = new JGClick() {
			@SuppressWarnings("deprecation")
			public void click(Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
				if (type == null) return;

				switch ((ContentType) type) {
					case NEXT: {
						// Paging moves one step from the page stored for this player.
						open(p, WarpEditorList.this.getUserPage(p, 0) + 1);
						break;
					}
					case BACK: {
						open(p, WarpEditorList.this.getUserPage(p, 0) - 1);
						break;
					}
					case EXIT: {
						p.closeInventory();
						break;
					}
					default: {
					}
				}
			}
		};

		for (String sId : cfg.getSection("content")) {
			JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
			if (gi == null)
				continue;

			// Items without a content type get no click handler and act as decoration.
			if (gi.getType() != null)
				gi.setClick(click);

			this.items.put(gi.getId(), gi);
		}
	}

	@Override
	public void onCreate(Player p, Inventory inv, int page) {

		int len = this.objSlots.length;

		// The list is copied so filtering never alters the manager's collection. The loop walks a
		// second copy so that removing entries does not disturb the iteration.
		List<Warp> list = new ArrayList<>(wm.getWarps());
		for (Warp w : new ArrayList<>(list)) {
			if (w.isOwner(p) || p.hasPermission("core.admin"))
				continue;
			list.remove(w);
		}

		// page is one-based here. For example, 30 visible warps and 28 slots give 2 pages, and
		// page 2 holds the last 2 warps.
		List<List<Warp>> split = JUtils.split(list, len);
		int pages = split.size();
		// With no visible warps there are no pages, so split.get is never called and the page
		// stays empty.
		if (pages < 1)
			list = Collections.emptyList();
		else
			list = split.get(page - 1);

		int i = 0;
		for (Warp w : list) {
			// Each warp's icon is wrapped in a JIcon with the warp's name set on it.
			JIcon	icon = new JIcon(w.getIcon());

			icon.setName(w.getName());
			icon.setClick(new JGClick() {
				public void click(@NotNull Player p, @Nullable Enum<?> type, @NotNull InventoryClickEvent e) {
					w.getEditorMain().open(p, 1);
				}
			});
			
			// i walks the slots in config order, one warp per slot.
			this.addButton(this.objSlots[i++], p, icon);
		}

		// Stores the current page and page count for this player, which the next and back handlers
		// read.
		this.setUserPage(p, page, pages);
	}

	@Override
	protected boolean cancelClick(int slot) {
		// All slot clicks are cancelled so listed icons cannot be taken out.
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
		return item;
	}

}
