/*
 * Shows the viewing player's homes as pages of icons. The slots come from "object-slots", and the
 * icon name and lore templates come from "object-icon". onCreate splits the homes into chunks the
 * size of the slot list and fills the slots from the chunk for the requested page. It then stores
 * the page and page count, which the NEXT and BACK buttons read to move one page. Left-clicking a
 * home icon teleports to it, and right-clicking opens that home's editor.
 */
package su.meltenex.core.modules.homes.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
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
import su.jupiter44.jcore.utils.NumberUT;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.homes.HomeManager;

public class HomeEditorList extends JGUI<SunLight>
{
	/**
	 * This name template is colored once here. Its %home% is replaced by each home's id.
	 */
	private String iconName;
	private List<String> iconLore;
	/**
	 * The number of slots is the page size.
	 */
	private int[] objSlots;

	public HomeEditorList(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull HomeManager manager) {
		super(plugin, cfg, "");
		
		this.objSlots = cfg.getIntArray("object-slots");
		this.iconName = StringUT.color(cfg.getString("object-icon.name", "%home%"));
		this.iconLore = StringUT.color(cfg.getStringList("object-icon.lore"));
		
		JGClick click = new JGClick() {
			@Override
			public void click(@NotNull Player p, @Nullable Enum<?> type, @NotNull InventoryClickEvent e)
			{
				if (type == null) return;
				ContentType contentType = (ContentType) type;
				switch (contentType) {
					case NEXT: {
						// Moves one page from the page last stored for the player by setUserPage.
						open(p, getUserPage(p, 0) + 1);
						break;
					}
					case BACK: {
						open(p, getUserPage(p, 0) - 1);
						break;
					}
					case EXIT: {
						p.closeInventory();
						break;
					}
					default: break;
				}
				
			}
		};
		for (String sId : cfg.getSection("content"))
		{
			JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
			if (gi == null)
			{
				continue;
			}
			Enum<?> eType = gi.getType();
			if (eType != null) {
				gi.setClick(click);
			}
			this.items.put(gi.getId(), gi);
		}
	}

	@Override
	public void onCreate(Player p, Inventory inv, int page) 
	{
        int slotCount = this.objSlots.length;
        SunUser user = plugin.getUserManager().getOrLoadUser(p);
        List<HomeManager.SunHome> list = new ArrayList<>(user.getHomes().values());
        
        // Each chunk fills one page, so pages equals the number of chunks.
        List<List<HomeManager.SunHome>> split = JUtils.split(list, slotCount);
        int pages = split.size();
        // A player with no homes gives no chunks, so no icons are drawn and a page count of 0 is
        // stored.
        if (pages < 1) {
            list = Collections.emptyList();
        }
        else {
            // Pages count from 1. A page below 1 or above pages would be out of range for
            // split.get.
            list = split.get(page - 1);
        }
        
        int i = 0;
        for (HomeManager.SunHome home : list)
        {
            // The icon shows the block the home stands on
            Material mat = home.getLocation().clone().add(0, -1, 0).getBlock().getType();
            // An air item would show nothing in the slot, so a barrier is used when the block
            // below the home is air.
            if (mat == Material.AIR) {
                mat = Material.BARRIER;
            }
            
            ItemStack item = new ItemStack(mat);
            ItemMeta meta = item.getItemMeta();
            // Without meta, the icon keeps the plain block item, with no name or lore.
            if (meta != null) 
            {
                meta.setDisplayName(this.iconName.replace("%home%", home.getId()));
    
                // The shared template is copied so that one icon's coordinates never overwrite
                // another's.
                List<String> lore = new ArrayList<>(this.iconLore);
                Location loc = home.getLocation();
                
                for (int j = 0; j < lore.size(); j++) 
                {
                    String line = lore.get(j)
                            .replace("%x%", NumberUT.format(loc.getX()))
                            .replace("%y%", NumberUT.format(loc.getY()))
                            .replace("%z%", NumberUT.format(loc.getZ()))
                            .replace("%world%", loc.getWorld().getName()); 
                    lore.set(j, line);
                }
                meta.setLore(lore);
                item.setItemMeta(meta);
            }
            
            JIcon icon = new JIcon(item);
            icon.setClick(new JGClick() {
                @Override
                public void click(@NotNull Player p, @Nullable Enum<?> type, @NotNull InventoryClickEvent e)
                {
                    // A right click opens the home editor, and any other click teleports to the
                    // home.
                    if (e.isRightClick()) {
                        home.openEditor(p);
                    }
                    else {
                        home.teleport(p);
                    }
                }
            });
            // A chunk never holds more homes than there are slots, so i stays within objSlots.
            this.addButton(this.objSlots[i++], p, icon);
        }

        // Stores the current page and page count, which the NEXT and BACK clicks read.
        this.setUserPage(p, page, pages);
	}

	@Override
	protected boolean cancelClick(int slot) {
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
