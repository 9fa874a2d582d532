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

/**
 * Editor for a single warp. It has a filler border, setting buttons in the middle rows, and back
 * and delete buttons in the bottom corners.
 */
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
        // The border is the top row, the bottom row (36 to 44), the right column (17, 26, 35, 44)
        // and the left column (9, 18, 27, 36). Slots 36 and 44 are then overwritten by BACK and
        // DELETE.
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

        JItem jj = new JItem(Material.NAME_TAG);
        jj.setName("&e&lWARP NAME");
        jj.addLore("&f» &7Current: &f"+w.getName());
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(11, jj.build());

        jj = new JItem(Material.PLAYER_HEAD);
        jj.setName("&e&lOWNER");
        jj.addLore("&f» &7Current: &f"+w.getOwner());
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(12, jj.build());

        jj = new JItem(Material.GUNPOWDER);
        if (w.isPerm()) jj = new JItem(Material.REDSTONE);
        jj.setName("&e&lPERMISSION");
        // The permission node is shown as core.warp.<id>, using this warp's id.
        jj.addLore("&f» &7Required: &f"+ Lang.getYesNo(w.isPerm()) +" &f("+ "core.warp" +"."+w.getId()+")");
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(13, jj.build());

        jj = new JItem(Material.GOLD_NUGGET);
        jj.setName("&e&lTP COST");
        jj.addLore("&f» &7Current: &f"+w.getCost()+"$");
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(14, jj.build());

        jj = new JItem(Material.HOPPER);
        jj.setName("&e&lGUI SLOT");
        jj.addLore("&f» &7Current: &f"+w.getGUISlot());
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(21, jj.build());

        jj = new JItem(Material.MAP);
        jj.setName("&e&lGUI PAGE");
        jj.addLore("&f» &7Current: &f"+w.getGUIPage());
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Left-Click: &eChange");
        inv.setItem(22, jj.build());

        jj = new JItem(w.getIcon());
        jj.setName("&e&lICON");
        jj.addLore("&f» &7Current: &f"+w.getIcon().getType().name());
        jj.addLore("&8&m                                ");
        jj.addLore("&e» &7Drag and Drop: &eChange");
        inv.setItem(23, jj.build());

        jj = new JItem(Material.ARROW);
        jj.setName("&c&lBACK");
        inv.setItem(36, jj.build());

        jj = new JItem(Material.BARRIER);
        jj.setName("&c&lDELETE WARP");
        jj.addLore("&7This action &c&ncan not&7 be undone.");
        jj.addLore("&7Warp will be deleted &c&nimmediately&7 (no confirm).");
        inv.setItem(44, jj.build());

        p.openInventory(inv);
    }

    @Override
    public void click(Player p, ItemStack item, int slot, InventoryClickEvent e) {
        // Clicks in the player's own inventory are un-cancelled so an item can be picked up and
        // dropped onto the icon slot.
        if (isPlayerInv(slot)) {
            e.setCancelled(false);
            return;
        }
        switch (slot) {
            case 11:
                // Text settings hand off to chat input. WarpEditorV2 applies the typed value,
                // saves the warp and reopens this menu.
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
                // The permission toggle is saved right away and the menu is reopened so the lore
                // shows the new value.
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
                // A click with an empty cursor does nothing.
                if (cursor==null || cursor.getType()==Material.AIR) return;
                // The cursor item becomes the icon and is removed from the cursor, so the dragged
                // item is used up.
                w.setIcon(cursor);
                e.getWhoClicked().setItemOnCursor(null);
                wm.save(w);
                open(p);
                break;
            case 36:
                wm.getEditor().open(p, 1);
                break;
            case 44:
                // Deletion happens with no confirmation, and afterwards the warp list reopens at
                // page 1.
                p.closeInventory();
                wm.delete(w);
                wm.getEditor().open(p, 1);
                break;
        }
    }
}
