/*
 * Builds the editor GUI for one home from a config. Entries under "content" become navigation
 * buttons that exit or return to the home list, and entries under "editor" become buttons that
 * change the home. Each change writes to the home and reopens page 1, so replaceMeta redraws the
 * lore from the home's current state. The invite button starts a chat edit session, which
 * HomeEditorHandler finishes by adding the typed name and reopening this editor. The delete button
 * removes the home and shows the list again.
 */
package su.meltenex.core.modules.homes.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.NumberUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.homes.HomeManager;

public class HomeEditorHome extends JGUI<SunLight>
{
	/**
	 * This is the home whose values replaceMeta writes into item lore, and the same object the
	 * editor clicks change.
	 */
	private HomeManager.SunHome home;
	
	public HomeEditorHome(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull HomeManager.SunHome home, HomeManager manager) {
		super(plugin, cfg, "");
		this.home = home;
		
        JGClick clickMain = new JGClick() {
            @Override
            public void click(@NotNull Player p, @Nullable Enum<?> type, @NotNull InventoryClickEvent e)
            {
                // Items with no type have no action.
                if (type == null) return;
                ContentType contentType = (ContentType) type;
                switch (contentType) {                
                    case EXIT: {
                        p.closeInventory();
                        break;
                    }
                    case RETURN: {
                        manager.openEditor(p);
                        break;
                    }
                    default: break;
                }
            }
        };
		// Config entries that cannot be read as items are skipped. Only typed items get the
		// navigation click.
		for (String sId : cfg.getSection("content"))
		{
			JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
            if (gi == null)
            {
                continue;
            }
            Enum<?> eType = gi.getType();
            if (eType != null) {
                gi.setClick(clickMain);
            }
			// Both sections put into the same items map by id, and the editor section is loaded
			// second. An editor entry with an id already used under content therefore replaces
			// that entry.
			this.items.put(gi.getId(), gi);
		}
		
        JGClick clickEditor = new JGClick() {
            @Override
            public void click(@NotNull Player p, @Nullable Enum<?> type, @NotNull InventoryClickEvent e)
            {
                if (type == null) return;
                
                HomeEditorType editorType = (HomeEditorType) type;
                switch (editorType)
                {
                    case CHANGE_LOCATION: {
                        // The home moves to the spot where the player stands, and reopening shows
                        // the new coordinates.
                        home.setLocation(p.getLocation());
                        open(p, 1);
                        break;
                    }
                    case CHANGE_RESPAWN: 
                    {
                        // Toggles the flag, then swaps the button's item for animation frame 1
                        // when it is on and 0 when it is off.
                        home.setRespawnHere(!home.isRespawnHere());
                        
                        JGItem gi = getButton(p, e.getCurrentItem());
                        // If the clicked item matches no button, the flag is still toggled but the
                        // GUI is not reopened.
                        if (gi == null) return;
                        
                        ItemStack frame = gi.getAnimFrame(home.isRespawnHere() ? 1 : 0);
                        if (frame != null) {
                            gi.setItem(frame);
                        }
                        open(p, 1);
                        break;
                    }
                    case CHANGE_PUBLIC: 
                    {
                        home.setPublic(!home.isPublic());
                        
                        JGItem gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;
                        
                        ItemStack frame = gi.getAnimFrame(home.isPublic() ? 1 : 0);
                        if (frame != null) {
                            gi.setItem(frame);
                        }
                        open(p, 1);
                        break;
                    }
                    case ADD_INVITE: {
                        // Right click clears the invite list, any other click asks for a player name
                        if (e.isRightClick()) {
                            home.getInvitedPlayers().clear();
                            open(p, 1);
                            return;
                        }
                        // Registers this home and type as the player's edit session. The inventory
                        // is closed so the player can type the name in chat, which
                        // HomeEditorHandler.onType receives.
                        EditorUtils.startEdit(p, home, editorType);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Home_Editor_Tip_AddInvite.getMsg());
                        break;
                    }
                    case DELETE: {
                        p.closeInventory();
                        // The home is deleted under the clicking player's name using this home's
                        // id. Then the list GUI opens, where the deleted home no longer appears.
                        manager.delHome(p.getName(), home.getId());
                        manager.openEditor(p);
                        break;
                    }
                    default: break;
                }
            }
        };
        for (String sId : cfg.getSection("editor")) 
        {
            JGItem gi = cfg.getGUIv3ItemFromSection("editor." + sId, HomeEditorType.class);
            if (gi == null) 
            {
                continue;
            }

            Enum<?> eType = gi.getType();
            // Only HomeEditorType items get the editor click, which keeps the HomeEditorType cast
            // inside clickEditor valid.
            if (eType != null && eType.getClass().equals(HomeEditorType.class)) {
                gi.setClick(clickEditor);
            }
            
            this.items.put(gi.getId(), gi);
        }
	}

	@Override
	public void onCreate(Player p, Inventory inv, int page) {}

	@Override
	protected boolean ignoreNullClick() {
		return false;
	}

	@Override
	protected boolean cancelClick(int slot) {
		return true;
	}

	@Override
	protected boolean cancelPlayerClick() {
		return false;
	}
	
    @Override
    protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player p) 
    {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            return item;
        }
        
        List<String> lore = meta.getLore();
        if (lore == null || lore.isEmpty()) {
            return item;
        }
        
        // Each lore line gets the respawn and public flags as the language's boolean words, the
        // formatted coordinates, the world name and the home id. Items with no meta or an empty
        // lore are returned unchanged.
        Location loc = home.getLocation();
        for (int i = 0; i < lore.size(); i++)
        {
            String line = lore.get(i);
            line = line
                    .replace("%respawn%", plugin.lang().getBool(home.isRespawnHere()))
                    .replace("%public%", plugin.lang().getBool(home.isPublic()))
                    .replace("%x%", NumberUT.format(loc.getX()))
                    .replace("%y%", NumberUT.format(loc.getY()))
                    .replace("%z%", NumberUT.format(loc.getZ()))
                    .replace("%world%", loc.getWorld().getName())
                    .replace("%id%", home.getId());
            lore.set(i, line);
        }
        
        // A line with %invited% is repeated once per invited player
        List<String> newLore = new ArrayList<>();
        // For example, the lore ["Invited:", " - %invited%"] with invites PlayerA and PlayerB
        // becomes ["Invited:", " - PlayerA", " - PlayerB"]. With no invites, the %invited% line
        // disappears.
        for (String line : new ArrayList<>(lore)) {
            if (line.contains("%invited%"))
            {
                for (String invited : home.getInvitedPlayers()) {
                    newLore.add(line.replace("%invited%", invited));
                }
                continue;
            }
            else {
                newLore.add(line);
            }
        }
        
        // The expanded lore is written back to the item and returned.
        meta.setLore(newLore);
        item.setItemMeta(meta);
        return item;
    }
}
