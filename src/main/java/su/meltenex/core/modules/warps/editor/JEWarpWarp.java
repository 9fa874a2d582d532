/*
 * Edits one warp through a five-row inventory: a filler border surrounds buttons for name, owner,
 * permission, cost, GUI slot, GUI page and icon, with back and delete buttons in the bottom
 * corners. Text values are not changed here. Clicking their button starts a JEditor session for
 * the warp with a matching EditorType and closes the screen, so the player's next chat line can be
 * handled by WarpEditorV2. Permission toggles, icon drops and deletes act at once: they save
 * through WarpManager and then redraw this screen or return to the warp list.
 */
package su.meltenex.core.modules.warps.editor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.editor.EditorType;
import su.meltenex.core.editor.EditorUtils;
import su.meltenex.core.editor.JEditor;
import su.meltenex.core.editor.JEditorGUI;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;
import su.meltenex.core.utils.JItem;

public class JEWarpWarp extends JEditorGUI {

    private Warp w;
    private WarpManager wm;

    public JEWarpWarp(SunLight plugin, Warp w, WarpManager wm) {
        super(plugin, "&7[&6Warp Editor&7] &6"+w.getId(), 9*5);
        this.w = w;
        this.wm = wm;
    }

    @Override
    protected boolean ignoreNullClick() {
        return false;
    }

    public void open(Player p) {
        Inventory inv = getInventory();

        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
        // Fills the top row, the bottom row, the left column 9, 18, 27, 36 and the right column
        // 17, 26, 35, 44. Slots 36 and 44 are later overwritten by the back and delete buttons.
        for (int i = 0 ; i < 9 ; i++) inv.setItem(i, filler);
        for (int i = 9*4 ; i < 9*5 ; i++) inv.setItem(i, filler);
        inv.setItem(17, filler);
        inv.setItem(17+9, filler);
        inv.setItem(17+18, filler);
        inv.setItem(17+18+9, filler);
        inv.setItem(9, filler);
        inv.setItem(18, filler);
        inv.setItem(27, filler);
        inv.setItem(36, filler);

        JItem button = new JItem(Material.NAME_TAG);
        button.setName("&e&lWARP NAME");
        button.addLore("&f» &7Current: &f"+w.getName());
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(11, button.build());

        button = new JItem(Material.PLAYER_HEAD);
        button.setName("&e&lOWNER");
        button.addLore("&f» &7Current: &f"+w.getOwner());
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(12, button.build());

        button = new JItem(Material.GUNPOWDER);
        // The material switches to redstone while a permission is required, so the state shows
        // without reading the lore.
        if (w.isPerm()) button = new JItem(Material.REDSTONE);
        button.setName("&e&lPERMISSION");
        // The lore shows the flag and the node built from the warp id, e.g. core.warp.spawn for id
        // spawn.
        button.addLore("&f» &7Required: &f"+ Lang.getYesNo(w.isPerm()) +" &f("+ "core.warp" +"."+w.getId()+")");
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(13, button.build());

        button = new JItem(Material.GOLD_NUGGET);
        button.setName("&e&lTP COST");
        button.addLore("&f» &7Current: &f"+w.getCost()+"$");
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(14, button.build());

        button = new JItem(Material.HOPPER);
        button.setName("&e&lGUI SLOT");
        button.addLore("&f» &7Current: &f"+w.getGUISlot());
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(21, button.build());

        button = new JItem(Material.MAP);
        button.setName("&e&lGUI PAGE");
        button.addLore("&f» &7Current: &f"+w.getGUIPage());
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(22, button.build());

        // The icon button is built from the warp's own icon item, so the player sees the current
        // icon with the edit hints added.
        button = new JItem(w.getIcon());
        button.setName("&e&lICON");
        button.addLore("&f» &7Current: &f"+w.getIcon().getType().name());
        button.addLore("&8&m                                ");
        button.addLore("&e» &7Drag and Drop: &eChange");
        inv.setItem(23, button.build());

        button = new JItem(Material.ARROW);
        button.setName("&c&lBACK");
        inv.setItem(36, button.build());

        button = new JItem(Material.BARRIER);
        button.setName("&c&lDELETE WARP");
        button.addLore("&7This action &c&ncan not&7 be undone.");
        button.addLore("&7Warp will be deleted &c&nimmediately&7 (no confirm).");
        inv.setItem(44, button.build());

        p.openInventory(inv);
    }

    @Override
    public void click(Player p, ItemStack item, int slot, InventoryClickEvent e) {
        // Clicks in the player's own inventory are un-cancelled so items can be moved there, for
        // example picked up onto the cursor to drop on icon slot 23.
        if (isPlayerInv(slot)) {
            e.setCancelled(false);
            return;
        }
        switch (slot) {
            case 11:
                // Registers the warp and edit type for this player. Closing the inventory lets the
                // player type the value, which WarpEditorV2.onChat applies before ending the
                // session.
                JEditor.startEdit(p, w, EditorType.WARP_CHANGE_NAME, 0, 0);
                p.closeInventory();
                EditorUtils.tipType(p, "&7Type warp name...");
                break;
            case 12:
                JEditor.startEdit(p, w, EditorType.WARP_CHANGE_OWNER, 0, 0);
                p.closeInventory();
                EditorUtils.tipType(p, "&7Type new owner name...");
                break;
            case 13:
                // Toggled in place and saved, then redrawn so the lore and material show the new
                // value.
                w.setPerm(!w.isPerm());
                wm.save(w);
                open(p);
                break;
            case 14:
                JEditor.startEdit(p, w, EditorType.WARP_CHANGE_COST, 0, 0);
                p.closeInventory();
                EditorUtils.tipType(p, "&7Type teleport cost...");
                break;
            case 21:
                JEditor.startEdit(p, w, EditorType.WARP_CHANGE_SLOT, 0, 0);
                p.closeInventory();
                EditorUtils.tipType(p, "&7Type new GUI slot...");
                break;
            case 22:
                JEditor.startEdit(p, w, EditorType.WARP_CHANGE_PAGE, 0, 0);
                p.closeInventory();
                EditorUtils.tipType(p, "&7Type new GUI page...");
                break;
            case 23:
                ItemStack cursor = e.getCursor();
                // An empty cursor leaves the icon unchanged.
                if (cursor==null || cursor.getType()==Material.AIR) return;
                w.setIcon(cursor);
                // The cursor is cleared once its item becomes the icon, so the dropped item is not
                // handed back to the player.
                e.getWhoClicked().setItemOnCursor(null);
                wm.save(w);
                open(p);
                break;
            case 36:
                // Back always returns to the first list page, not to the page the warp was opened
                // from.
                wm.getEditor().open(p, 1);
                break;
            case 44:
                // There is no confirmation step; the warp is deleted and the list reopens at page
                // 1.
                p.closeInventory();
                wm.delete(w);
                wm.getEditor().open(p, 1);
                break;
        }
    }
}
