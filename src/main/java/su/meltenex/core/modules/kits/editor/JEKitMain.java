/*
 * Draws the paged kit list for the editor in a 54-slot inventory and routes clicks on it. The top
 * 45 slots hold kit icons tagged with the kit id. The bottom row holds filler, page arrows tagged
 * with a target page, and a create button. click reads those tags back to open a kit's editor,
 * start chat-based creation, or change page.
 */
package su.meltenex.core.modules.kits.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.meltenex.core.SunLight;
import su.meltenex.core.editor.EditorType;
import su.meltenex.core.editor.EditorUtils;
import su.meltenex.core.editor.JEditor;
import su.meltenex.core.editor.JEditorGUI;
import su.meltenex.core.gui.GUIUtils;
import su.meltenex.core.modules.kits.KitManager;
import su.meltenex.core.utils.JItem;
import su.meltenex.core.utils.SunUT;

public class JEKitMain extends JEditorGUI {

    private KitManager km;

    public JEKitMain(SunLight plugin, KitManager km) {
        super(plugin, "&7[&6Kit Editor&7]", 54);
        this.km = km;
    }

    public void open(Player p, int page) {

        if (page < 1)
            page = 1;

        List<KitManager.Kit> list = new ArrayList<>(km.getKits());
        // Pages are the chunks SunUT.split makes of 45 kits each. When there are no chunks the
        // list is left empty, and only the bottom row is drawn.
        int pages = SunUT.split(list, 45).size();

        if (pages < 1)
            list = new ArrayList<>();
        else
            list = SunUT.split(list, 45).get(page - 1);

        Inventory inv = getInventory();
        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);

        for (int i = 45; i < 54; i++) {
            inv.setItem(i, filler);
        }

        int i = 0;
        for (KitManager.Kit kit : list) {
            JItem icon = new JItem(kit.getIcon());
            icon.setName(kit.getName());

            ItemStack item = icon.build();
            item = GUIUtils.setId(item, kit.getId());
            inv.setItem(i, item);

            i++;
        }

        // Only a page before the last shows the next arrow.
        if (page < pages) {
            JItem button = new JItem(Material.ARROW);
            button.setName("&a&lNEXT PAGE »");

            inv.setItem(53, GUIUtils.setPage(button.build(), page + 1));
        }

        // With 3 pages, page 1 shows only the next arrow, page 2 shows both arrows, and page 3
        // shows only the previous arrow.
        if (page > 1) {
            JItem button = new JItem(Material.ARROW);
            button.setName("&c&l« PREVIOUS PAGE");

            inv.setItem(45, GUIUtils.setPage(button.build(), page - 1));
        }

        JItem button = new JItem(Material.LIME_STAINED_GLASS_PANE);
        button.setName("&a&lCREATE KIT");

        inv.setItem(49, button.build());

        p.openInventory(inv);
    }

    @Override
    public void click(Player p, ItemStack item, int slot, InventoryClickEvent e) {

        // Kit icons are matched by the id tag set in open, not by their slot.
        if (slot < 45) {
            String id = GUIUtils.getId(item);
            KitManager.Kit kit = km.getKitById(id);
            kit.getEditorMain().open(p);
            return;
        }

        if (slot == 49) {
            // No kit exists yet during creation, so the edit object is null. KitEditor reads the
            // typed ID from chat.
            JEditor.startEdit(p, null, EditorType.KIT_CREATE_NEW, 0 , 0);
            p.closeInventory();
            EditorUtils.tipType(p, "&7Type kit ID name...");
            return;
        }

        // The page tag is read before the slot check, so clicks on other bottom-row slots fall
        // through with no action.
        int page = GUIUtils.getPage(item);

        if (slot == 53 || slot == 45) {
            open(p, page);
            return;
        }
    }
}
