/*
 * Shows and handles the paged warp list of the editor. The top 45 slots of a six-row inventory
 * hold one icon per warp, tagged with its id, and the bottom row holds filler, page arrows and an
 * exit pane. click reads the id or page stored on the clicked item to open that warp's editor,
 * reopen another page or close the screen.
 */
package su.meltenex.core.modules.warps.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.meltenex.core.SunLight;
import su.meltenex.core.editor.JEditorGUI;
import su.meltenex.core.gui.GUIUtils;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;
import su.meltenex.core.utils.JItem;
import su.meltenex.core.utils.SunUT;

public class JEWarpMain extends JEditorGUI {
    private WarpManager wm;

    public JEWarpMain(SunLight plugin, WarpManager wm) {
        super(plugin, "&7[&6Warp Editor&7]", 9*6);
        this.wm = wm;
    }

    public void open(Player p, int page) {
        // Pages are 1-based; lower input is clamped to page 1.
        if (page<1) page = 1;
        List<Warp> list = new ArrayList<>(wm.getWarps());
        // pages counts the 45-item chunks from SunUT.split, and page N shows chunk N-1. With no
        // warps, the list is emptied instead of indexed.
        int pages = SunUT.split(list, 45).size();
        if (pages<1) list = new ArrayList<>();
        else list = SunUT.split(list, 45).get(page-1);
        final Inventory inv = getInventory();
        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
        for (int i = 45 ; i < 9*6 ; i++) inv.setItem(i, filler);
        int i = 0;
        for (Warp w:list) {
            JItem icon = new JItem(w.getIcon());
            icon.setName(w.getName());
            ItemStack item = icon.build();
            // The stored id lets click map the item back to its warp.
            item = GUIUtils.setId(item, w.getId());
            inv.setItem(i, item);
            i++;
        }
        // Only offer the next page when one actually exists
        if (list.size()>=(9*5) && page<pages) {
            JItem button = new JItem(Material.ARROW);
            button.setName("&a&lNEXT PAGE »");
            inv.setItem((9*6)-1, GUIUtils.setPage(button.build(), page+1));
        }
        if (page>1) {
            JItem button = new JItem(Material.ARROW);
            button.setName("&c&l« PREVIOUS PAGE");
            inv.setItem(9*5, GUIUtils.setPage(button.build(), page-1));
        }
        JItem button = new JItem(Material.RED_STAINED_GLASS_PANE);
        button.setName("&c&lEXIT");
        inv.setItem((9*5)+4, button.build());
        p.openInventory(inv);
    }

    @Override
    public void click(Player p, ItemStack item, int slot, InventoryClickEvent e) {
        // An id that matches no warp, as from an empty slot, is ignored.
        if (slot<45) {
            String id = GUIUtils.getId(item);
            Warp warp = wm.getWarpById(id);
            if (warp != null) warp.getEditorMain().open(p);
        } else {
            if (slot==((9*5)+4)) p.closeInventory();
            // Each arrow carries its target page from setPage, so slot 45 goes back and slot 53
            // goes forward.
            int page = GUIUtils.getPage(item);
            if (slot==((9*6)-1) || slot==((9*5))) open(p, page);
        }
    }
}
