/*
 * Builds the top-level warp menu entirely from configured items, with no per-page content, and
 * routes button clicks either to closing the menu or to WarpManager's player or server warp lists.
 * Item lore may contain %server-amount% and %user-amount%, which replaceMeta replaces with the
 * current sizes of wm.getWarps(true) and wm.getWarps(false).
 */
package su.meltenex.core.modules.warps;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.meltenex.core.SunLight;

public class WarpsMainGUI extends JGUI<SunLight> {
	
	private WarpManager wm;
	
	/**
	 * Button actions specific to this menu, used as item types in the content section.
	 */
	enum WarpMainType {
		OPEN_PLAYER_WARPS,
		OPEN_SERVER_WARPS;
	}

	public WarpsMainGUI(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull String path, @NotNull WarpManager wm) {
		super(plugin, cfg, path);
		this.wm = wm;
		
		final JGClick click = new JGClick() {
			
			@Override
			public void click(@NotNull Player player, @Nullable Enum<?> type, @NotNull InventoryClickEvent event) {
				if (type == null) return;
				// A click type may be a ContentType or a WarpMainType, so its exact class is
				// checked before each cast.
				Class<?> cls = type.getClass();
				if (cls.equals(ContentType.class)) {
					switch ((ContentType) type) {
						case EXIT:
							player.closeInventory();
							break;
						default:
							break;
					}
				}
				else if (cls.equals(WarpMainType.class)) {
					switch ((WarpMainType) type) {
						case OPEN_PLAYER_WARPS:
							wm.openPlayerWarps(player);
							break;
						case OPEN_SERVER_WARPS:
							wm.openServerWarps(player);
							break;
						default:
							break;
					}
				}
			}
		};
		
		for (String sId : cfg.getSection(path + "content")) {
			JGItem gi = cfg.getGUIv3ItemFromSection(path + "content." + sId, WarpMainType.class);
			if (gi == null) continue;
			if (gi.getType() != null) {
				gi.setClick(click);
			}
			this.items.put(gi.getId(), gi);
		}
	}

	@Override
	protected void onCreate(Player player, Inventory inv, int page) {
		
	}

	@Override
	protected boolean cancelClick(int slot) {return true;}

	@Override
	protected boolean cancelPlayerClick() {return true;}

	@Override
	protected boolean ignoreNullClick() {return true;}

	@Override
	protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player player) {
		ItemMeta meta = item.getItemMeta();
		if (meta == null) return item;
		List<String> lore = meta.getLore();
		// Items without lore are returned untouched, so no placeholder work is done for them.
		if (lore == null || lore.isEmpty()) return item;
		for (int i = 0; i < lore.size(); i++) {
			String line = lore.get(i);
			// Both counts are looked up again for each lore line; with 3 server warps, the line
			// "Server: %server-amount%" becomes "Server: 3".
			line = line
					.replace("%server-amount%", String.valueOf(wm.getWarps(true).size()))
					.replace("%user-amount%", String.valueOf(wm.getWarps(false).size()));
			lore.set(i, line);
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

}
