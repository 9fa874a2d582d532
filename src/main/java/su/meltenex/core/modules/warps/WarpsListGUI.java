/*
 * Shows one page of warps, either server or player warps depending on the isServer flag, as
 * clickable icons next to navigation buttons read from config. The constructor loads the slot
 * layout, the lore template and the static content items, and gives every typed item a shared
 * handler for turning pages, closing, and returning to the main warp menu through WarpManager.
 * Each time the GUI opens, onCreate splits the current warp list into pages and builds one icon
 * per warp with replaceWarpMeta. It then stores the page and page count with setUserPage.
 */
package su.meltenex.core.modules.warps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.editor.JIcon;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.warps.WarpManager.Warp;

public class WarpsListGUI extends JGUI<SunLight> {
	
	private WarpManager wm;
	private boolean isServer;
	/**
	 * Inventory slots for warp icons, in display order; the length of this array is the number of
	 * warps shown per page.
	 */
	private int[] warpSlots;
	private List<String> warpLore;

	public WarpsListGUI(
			@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull String path, 
			@NotNull WarpManager wm, boolean isServer) {
		super(plugin, cfg, path);
		this.wm = wm;
		this.isServer = isServer;
		
		this.warpSlots = cfg.getIntArray(path + "warp-slots");
		this.warpLore = cfg.getStringList(path + "warp-lore");
		
		final JGClick click = new JGClick() {
			
			@Override
			public void click(@NotNull Player player, @Nullable Enum<?> type, @NotNull InventoryClickEvent event) {
				if (type == null) return;
				switch ((ContentType) type) {
					case NEXT:
						// Turning a page reopens the GUI, so onCreate rebuilds the icons from the
						// current warp list.
						open(player, getUserPage(player, 0) + 1);
						break;
					case BACK:
						open(player, getUserPage(player, 0) - 1);
						break;
					case EXIT:
						player.closeInventory();
						break;
					case RETURN:
						wm.openWarpsGUI(player);
						break;
					default:
						break;
				}
			}
		};
		
		for (String sId : cfg.getSection(path + "content")) {
			JGItem gi = cfg.getGUIv3ItemFromSection(path + "content." + sId, ContentType.class);
			if (gi == null) continue;
			// Only items with a content type get the handler; untyped items are stored as plain
			// decoration.
			if (gi.getType() != null) {
				gi.setClick(click);
			}
			this.items.put(gi.getId(), gi);
		}
	}

	@Override
	protected void onCreate(Player player, Inventory inv, int page) {
		int len = warpSlots.length;
		// The warps are copied before splitting, so paging works on a snapshot of the manager's
		// warps taken when the GUI opens.
		List<Warp> list = new ArrayList<>(wm.getWarps(isServer));
		List<List<Warp>> split = JUtils.split(list, len);
		int pages = split.size();
		// With no warps the split gives no pages, so the GUI shows no icons instead of indexing an
		// empty list; pages are 1-based, hence page - 1.
		if (pages < 1) {
			list = Collections.emptyList();
		}
		else {
			list = split.get(page - 1);
		}
		int i = 0;
		// i walks warpSlots in step with this page's warps, so a page chunk must hold no more
		// warps than there are slots.
		for (Warp w : list) {
			final JIcon jicon = new JIcon(replaceWarpMeta(w.getIcon(), player, w));
			jicon.setClick(new JGClick() {
				
				@Override
				public void click(@NotNull Player player, @Nullable Enum<?> type, @NotNull InventoryClickEvent event) {
					// Left click teleports the player; right click opens the warp's editor, but
					// only for its owner or a holder of core.admin, and everyone else gets the
					// no-permission message.
					if (event.isLeftClick()) {
						w.teleport(player, false);
					}
					else if (event.isRightClick()) {
						if (!w.isOwner(player) && !player.hasPermission("core.admin")) {
							plugin.lang().Error_NoPerm.send(player, true);
						}
						else {
							w.getEditorMain().open(player, 1);
						}
					}
				}
			});
			
			this.addButton(warpSlots[i++], player, jicon);
		}
		
		this.setUserPage(player, page, pages);
	}

	@Override
	protected boolean cancelClick(int slot) {return true;}

	@Override
	protected boolean cancelPlayerClick() {return true;}

	@Override
	protected boolean ignoreNullClick() {return true;}
	
	/**
	 * Warp icons need per-warp placeholders, so they are filled in replaceWarpMeta instead.
	 */
	@Override
	protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player player) {
		return item;
	}
	
	private ItemStack replaceWarpMeta(@NotNull ItemStack item, @NotNull Player player, Warp w) {
		ItemMeta meta = item.getItemMeta();
		if (meta == null) return item;
		
		// The code works on a copy so the shared template stays intact from one icon to the next.
		List<String> lore = new ArrayList<>(this.warpLore);
		for (int i = 0; i < lore.size(); i++) {
			String line = lore.get(i);
			line = line
					.replace("%access%", plugin.lang().getBool(w.hasAccess(player)))
					.replace("%owner%", w.getOwner())
					.replace("%id%", w.getId())
					.replace("%icon%", w.getIcon().getType().name())
					.replace("%perm-node%", "core.warp." + w.getId())
					.replace("%perm-required%", plugin.lang().getBool(w.isPerm()))
					.replace("%cost%", String.valueOf(w.getCost()))
					.replace("%welcome%", w.getWelcomeMsg())
					.replace("%name%", w.getName());
			lore.set(i, line);
		}
			
		List<String> desc = null;
		ItemMeta iconMeta = w.getIcon().getItemMeta();
		if (iconMeta != null) {
			desc = iconMeta.getLore();
		}
			
		List<String> expandedLore = new ArrayList<>();
		// A line containing %lore% is repeated once for each line of the warp icon's own lore,
		// with the placeholder replaced each time, and is dropped if the icon has no lore; e.g.
		// template ["Owner: %owner%", "- %lore%"] with icon lore ["a", "b"] gives ["Owner: x", "-
		// a", "- b"].
		for (String line : new ArrayList<>(lore)) {
			if (line.contains("%lore%")) {
				if (desc != null) {
					for (String descLine : desc) {
						expandedLore.add(line.replace("%lore%", descLine));
					}
				}
			}
			else {
				expandedLore.add(line);
			}
		}
		
		meta.setDisplayName(w.getName());
		meta.setLore(StringUT.color(expandedLore));
		// All item flags are set, which hides attributes, enchantments and similar details from
		// the tooltip.
		meta.addItemFlags(ItemFlag.values());
		item.setItemMeta(meta);
		return item;
	}
}
