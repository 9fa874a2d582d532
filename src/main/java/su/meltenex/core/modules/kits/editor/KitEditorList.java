/*
 * Builds a paged inventory menu that lists every kit from the KitManager, along with configured
 * navigation and editor buttons. The constructor reads the slot layout and buttons from the config
 * and gives them one shared click handler. onCreate then fills the kit slots for the requested
 * page each time the menu is built. Clicking a kit opens that kit's own editor.
 */
package su.meltenex.core.modules.kits.editor;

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
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.editor.JIcon;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.kits.KitManager;

public class KitEditorList extends JGUI<SunLight> {

    private KitManager km;
    /**
     * Inventory slots that hold kit icons, in fill order. Their count is how many kits fit on one
     * page.
     */
    private int[] objSlots;

    public KitEditorList(SunLight plugin, JYML cfg, KitManager km) {
        super(plugin, cfg, "");
        this.km = km;

        this.objSlots = cfg.getIntArray("object-slots");

        // One handler serves both button groups. The enum class of the clicked item's type decides
        // whether the click is navigation or an editor action, and a null type does nothing.
        final JGClick click = new JGClick() {
            @Override
            public void click(Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
                if (type == null) return;

                Class<?> clazz = type.getClass();
                if (clazz.equals(ContentType.class)) {
                    switch ((ContentType) type) {
                        case NEXT:
                            // Pages are 1-based. getUserPage returns 0 when no page is stored, so
                            // NEXT then asks for page 1.
                            open(p, getUserPage(p, 0) + 1);
                            break;
                        case BACK:
                            open(p, getUserPage(p, 0) - 1);
                            break;
                        case EXIT:
                            p.closeInventory();
                            break;
                        default:
                            break;
                    }
                }
                else if (clazz.equals(KitEditorType.class)) {
                    switch((KitEditorType) type) {
                    case KIT_CREATE_NEW:
                        // Starts a text-input session before closing the menu, so the player's
                        // next typed line is taken as the new kit's ID.
                        EditorUtils.startEdit(p, null, KitEditorType.KIT_CREATE_NEW, 0, 0);
                        p.closeInventory();
                        EditorUtils.tipType(p, "&7Type kit ID name...");
                        break;
                    default:
                        break;
                    }
                }
            }
        };

        JGItem guiItem;

        // Content
        for (String sId : cfg.getSection("content")) {
            guiItem = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
            if (guiItem == null) continue;
            // Items without a type are shown as decoration and get no click handler.
            if (guiItem.getType() != null) guiItem.setClick(click);
            items.put(guiItem.getId(), guiItem);
        }

        // Editor
        for (String sId : cfg.getSection("editor")) {
            guiItem = cfg.getGUIv3ItemFromSection("editor." + sId, KitEditorType.class);
            if (guiItem == null) continue;
            if (guiItem.getType() != null) guiItem.setClick(click);
            items.put(guiItem.getId(), guiItem);
        }
    }

    @Override
    public void onCreate(Player p, Inventory inv, int page) {
        int len = objSlots.length;
        // Splits a copy of the kits, so paging works on the kits present when the menu is built.
        List<KitManager.Kit> list = new ArrayList<>(km.getKits());
        List<List<KitManager.Kit>> split = JUtils.split(list, len);
        int pages = split.size();
        // With no kits there are no groups, pages is 0, and only the configured buttons show.
        // Otherwise group page - 1 is used, e.g. page 2 reads group index 1.
        if (pages < 1) {
            list = Collections.emptyList();
        } else {
            list = split.get(page - 1);
        }

        int i = 0;
        JIcon jIcon;
        for (KitManager.Kit kit : list) {
            jIcon = new JIcon(kit.getIcon());
            jIcon.setName(kit.getName());
            jIcon.setClick(new JGClick() {

                @Override
                public void click(@NotNull Player p, @Nullable Enum<?> type, @NotNull InventoryClickEvent e) {
                    kit.getEditorMain().open(p, 1);
                }

            });
            // The i-th kit of the page group goes into objSlots[i], so a group must not hold more
            // kits than there are slots.
            addButton(objSlots[i++], p, jIcon);
        }

        // Stores the shown page and total page count, which NEXT and BACK read back through
        // getUserPage.
        this.setUserPage(p, page, pages);
    }

    /**
     * Every click in the menu and in the player's own inventory is cancelled, so icons can't be
     * taken or moved.
     */
    @Override
    protected boolean cancelClick(int slot) {
        return true;
    }

    @Override
    protected boolean cancelPlayerClick() {
        return true;
    }

    @Override
    protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player p) {
        return item;
    }

    @Override
    protected boolean ignoreNullClick() {
        return true;
    }

}
