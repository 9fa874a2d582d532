/*
 * Shows warps as clickable icons in a paged inventory and teleports the player who clicks one.
 * open builds the page for a given player and shows it. build lays out icons, and click resolves
 * the clicked icon back to its warp through the id stored on the item.
 */
package su.meltenex.core.modules.warps;

import java.util.LinkedHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.meltenex.core.SunLight;
import su.meltenex.core.gui.ContentType;
import su.meltenex.core.gui.GUIItem;
import su.meltenex.core.gui.GUIUtils;
import su.meltenex.core.gui.Pageable;

public class WarpsGUI extends Pageable
{
	private WarpManager wm;
	
	public WarpsGUI(SunLight plugin, String title, int size, LinkedHashMap<String, GUIItem> items, int pages, WarpManager wm)
	{
		super(plugin, title, size, items, pages);
		this.wm = wm;
	}
	
	@Override
	public boolean click(Player p, ItemStack item, ContentType type, int slot, InventoryClickEvent e)
	{
		// The parent handler runs first, so a false from it stops warp handling for this click.
		if(!super.click(p, item, type, slot, e)) return false;
		
		String id = GUIUtils.getId(item);
		// An empty id means the item carries no warp id, so the click is ignored.
		if(id.isEmpty()) return false;
		
		WarpManager.Warp w = wm.getWarpById(id);
		if(w == null)
		{
			this.open(p, 1);
			return false;
		}
		
		w.teleport(p, false);
		p.closeInventory();
		
		return true;
	}
	
	@Override
	public void open(Player p, int page)
	{
		Inventory inv = this.build(page, p);
		p.openInventory(inv);
	}
	
	@Override
	protected Inventory build(Object... params)
	{
		// Parameters are positional: the page number first, then the viewing player.
		int page = (int) params[0];
		Player p = (Player) params[1];
		
		Inventory inv = super.build(page);
		for(WarpManager.Warp w : wm.getWarps())
		{
			// A warp is placed only on the one page it is assigned to.
			if(w.getGUIPage() != page) continue;
			
			int slot = w.getGUISlot();
			// Slots at or past the inventory size are skipped.
			if(slot >= inv.getSize()) continue;
			
			inv.setItem(slot, w.getIcon(p));
		}
		
		return inv;
	}
}
