/*
 * Builds the menu for editing one warp and handles its clicks. The constructor loads buttons from
 * the config's "content" and "editor" sections. Content buttons close the menu or go back to the
 * warp list. Editor buttons change the warp in one of two ways: they start an edit session through
 * EditorUtils and close the menu, or they change the warp at once, save it through the WarpManager
 * and reopen page 1. Four editor buttons are held back and added per viewer in onCreate.
 * replaceMeta fills each rendered lore from the warp's current fields.
 */
package su.meltenex.core.modules.warps.editor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.editor.JIcon;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.ItemUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.warps.WarpManager;

public class WarpEditorWarp extends JGUI<SunLight> {

    /**
     * The warp being edited, shared by both click handlers and read again by replaceMeta each time
     * the menu is drawn.
     */
    private WarpManager.Warp w;
    // Buttons shown only to players with the admin permission
    private Set<JGItem> admItems;

    public WarpEditorWarp(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull WarpManager.Warp w, WarpManager wm) {
        super(plugin, cfg, "");
        this.w = w;
        this.admItems = new HashSet<>();

        final JGClick clickMain = new JGClick() {
            @Override
            public void click(Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
                // Clicks on content buttons that have no ContentType do nothing.
                if (type == null) return;
                switch ((ContentType) type) {
                    case EXIT -> p.closeInventory();
                    case RETURN -> {
                        // Goes back to page 1 of the WarpManager's editor rather than to any page
                        // the player came from.
                        wm.getEditor().open(p, 1);
                    }
                }
            }
        };

        // Entries that fail to load are skipped. Only typed entries get clickMain, while untyped
        // ones are still placed as plain decoration.
        for (String sId : cfg.getSection("content")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("content."+sId, ContentType.class);
            if (gi == null) continue;

            if (gi.getType() != null) {
                gi.setClick(clickMain);
            }

            this.items.put(gi.getId(), gi);
        }

        final JGClick clickEditor = new JGClick() {
            @Override
            public void click(Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
                if (type == null) return;

                switch ((WarpEditorType) type) {
                    case WARP_CHANGE_NAME -> {
                        // Starts an edit session bound to this warp and edit type, closes the menu
                        // and shows the name tip. Nothing is saved in this branch.
                        EditorUtils.startEdit(p, w, WarpEditorType.WARP_CHANGE_NAME, 0, 0);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Warps_Editor_Tip_Name.getMsg());
                    }
                    case WARP_CHANGE_COST -> {
                        // A right-click resets the cost to 0, saves, and reopens page 1 so the
                        // lore shows the new value. Any other click starts a typed cost edit.
                        if (e.isRightClick()) {
                            w.setCost(0);
                            wm.save(w);
                            open(p, 1);
                            return;
                        }
                        EditorUtils.startEdit(p, w, WarpEditorType.WARP_CHANGE_COST, 0, 0);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Warps_Editor_Tip_Cost.getMsg());
                    }
                    case WARP_CHANGE_OWNER -> {
                        EditorUtils.startEdit(p, w, WarpEditorType.WARP_CHANGE_OWNER, 0, 0);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Warps_Editor_Tip_Owner.getMsg());
                    }
                    case WARP_CHANGE_MSG -> {
                        if (e.isRightClick()) {
                            // A right-click clears the welcome message to an empty string instead
                            // of starting an edit.
                            w.setWelcomeMsg("");
                            wm.save(w);
                            open(p, 1);
                            return;
                        }

                        EditorUtils.startEdit(p, w, WarpEditorType.WARP_CHANGE_MSG, 0, 0);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Warps_Editor_Tip_Welcome.getMsg());
                    }
                    case WARP_CHANGE_LORE -> {
                        // A right-click removes only the last line of the icon's lore, so three
                        // lines become two. With no meta or no lore the branch returns without
                        // saving or reopening.
                        if (e.isRightClick()) {
                            ItemStack icon = w.getIcon();
                            ItemMeta meta = icon.getItemMeta();
                            if (meta == null) return;

                            List<String> lore = meta.getLore();
                            if (lore == null || lore.isEmpty()) return;

                            lore.remove(lore.size() - 1);
                            // The shortened list is written back to the meta, the meta to the
                            // icon, and the icon to the warp before saving, so the change reaches
                            // the stored warp.
                            meta.setLore(lore);
                            icon.setItemMeta(meta);
                            w.setIcon(icon);
                            wm.save(w);
                            open(p, 1);
                            return;
                        }

                        EditorUtils.startEdit(p, w, WarpEditorType.WARP_CHANGE_LORE, 0, 0);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Warps_Editor_Tip_Desc.getMsg());
                    }
                    case WARP_CHANGE_PERMISSION -> {
                        // The flag is flipped first, so the frame index reads the new value: perm
                        // now false gives frame 0, perm now true gives frame 1.
                        w.setPerm(!w.isPerm());

                        JGItem gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;

                        ItemStack frame = gi.getAnimFrame(!w.isPerm() ? 0 : 1);
                        if (frame != null) {
                            // This sets the item on the button object found by getButton, so the
                            // button keeps the chosen frame after the menu reopens.
                            gi.setItem(frame);
                        }

                        wm.save(w);
                        open(p, 1);
                    }
                    case WARP_CHANGE_ICON -> {
                        ItemStack cursor = e.getCursor();
                        // The new icon comes from the item held on the cursor, and an empty cursor
                        // or air is ignored.
                        if (cursor == null || cursor.getType() == Material.AIR) return;

                        w.setIcon(cursor);
                        // Clearing the cursor means the held item is used up as the icon and not
                        // handed back.
                        e.getWhoClicked().setItemOnCursor(null);
                        wm.save(w);
                        open(p, 1);
                    }
                    case WARP_CHANGE_ADMIN -> {
                        w.setAdmin(!w.isAdmin());

                        JGItem gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;

                        ItemStack frame = gi.getAnimFrame(!w.isAdmin() ? 0 : 1);
                        if (frame != null) {
                            gi.setItem(frame);
                        }

                        wm.save(w);
                        open(p, 1);
                    }
                    case WARP_DELETE -> {
                        // The menu is closed before the warp is deleted, and then the warp list
                        // opens on page 1.
                        p.closeInventory();
                        wm.delete(w);
                        wm.getEditor().open(p, 1);
                    }
                }
            }
        };

        // Editor entries whose type is exactly WarpEditorType get clickEditor. Cost, owner,
        // permission and admin buttons go into admItems and skip the shared item map, so they
        // appear only through onCreate.
        for (String sId : cfg.getSection("editor")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("editor."+sId, WarpEditorType.class);
            if (gi == null) continue;

            Enum<?> eType = gi.getType();
            if (eType != null && eType.getClass().equals(WarpEditorType.class)) {
                WarpEditorType type = (WarpEditorType)eType;

                gi.setClick(clickEditor);
                switch (type) {
                    case WARP_CHANGE_COST: case WARP_CHANGE_OWNER:
                    case WARP_CHANGE_PERMISSION: case WARP_CHANGE_ADMIN:
                        admItems.add(gi);
                        continue;
                }
            }

            this.items.put(gi.getId(), gi);
        }
    }

    @Override
    public void onCreate(@NotNull Player p, @NotNull Inventory inv, int page) {
        // Viewers without core.admin never see the four held-back buttons.
        if (p.hasPermission("core.admin")) {
            for (JGItem gi : admItems) {
                // A new icon is built for each viewer so that per-player placement does not touch
                // the shared item; only the first configured slot is used. The icon has no type of
                // its own, so its click hands on the button's type.
                JIcon icon = new JIcon(gi.getItem());
                icon.setClick(new JGClick() {
                    @Override
                    public void click(Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
                        gi.getClick().click(p, gi.getType(), e);
                    }
                });

                this.addButton(gi.getSlots()[0], p, icon);
            }
        }
    }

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
    protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player p) {
        // Items with no meta or an empty lore are returned unchanged.
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;

        List<String> lore = meta.getLore();
        if (lore == null || lore.isEmpty()) return item;

        for (int i = 0; i < lore.size(); i++) {
            String line = lore.get(i);
            // Each placeholder is filled from the warp's current state. For example, a warp with
            // id "spawn" turns "%perm-node%" into "core.warp.spawn".
            line = line
                .replace("%icon%", ItemUT.getItemName(w.getIcon()))
                .replace("%perm-node%", "core.warp." + w.getId())
                .replace("%perm-required%", plugin.lang().getBool(w.isPerm()))
                .replace("%cost%", String.valueOf(w.getCost()))
                .replace("%welcome%", w.getWelcomeMsg())
                .replace("%admin%", plugin.lang().getBool(w.isAdmin()))
                .replace("%owner%", w.getOwner())
                .replace("%name%", w.getName());

            lore.set(i, line);
        }

        // desc stays null when the warp icon has no meta; it then holds whatever getLore returns.
        List<String> desc = null;
        ItemMeta iconMeta = w.getIcon().getItemMeta();
        if (iconMeta != null) {
            desc = iconMeta.getLore();
        }

        // Expand each %desc% line into one line per description entry of the warp icon
        List<String> expandedLore = new ArrayList<>();
        // A line with %desc% becomes one line per icon lore entry, so a template "Info: %desc%"
        // with a two-line icon lore gives two lines. When desc is null the template line is
        // dropped. Other lines are copied as they are.
        for (String line : new ArrayList<>(lore)) {
            if (line.contains("%desc%")) {
                if (desc != null) {
                    for (String descLine : desc) {
                        expandedLore.add(line.replace("%desc%", descLine));
                    }
                }
                continue;
            }
            expandedLore.add(line);
        }

        // The same item passed in is changed and returned, with its lore replaced by the expanded
        // list.
        meta.setLore(expandedLore);
        item.setItemMeta(meta);

        return item;
    }
}
