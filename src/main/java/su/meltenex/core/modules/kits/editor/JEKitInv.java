/*
 * Edits the item contents of one kit through an inventory screen built from the config's content
 * and editor sections. The constructor loads the buttons and gives typed ones a shared click
 * handler. onCreate lays the kit's stored items into the inventory. The save button reads the
 * object slots back, stores them on the kit, saves it through KitManager and returns to the kit's
 * main editor.
 */
package su.meltenex.core.modules.kits.editor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.ArrayUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.kits.KitManager;

@SuppressWarnings("unchecked")
public class JEKitInv extends JGUI<SunLight> {

    private KitManager.Kit kit;
    /**
     * Slot indexes from the config's object-slots list. They mark the editable area and set the
     * order in which items are collected on save.
     */
    private int[] objSlots;

    public JEKitInv(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull KitManager.Kit kit, @NotNull KitManager km) {
        super(plugin, cfg, "");

        this.kit = kit;
        this.objSlots = cfg.getIntArray("object-slots");

        JGClick click = new JGClick() {
            @Override
            public void click(@NotNull Player player, @Nullable Enum<?> type, @NotNull InventoryClickEvent e) {
                if (type == null) return;

                Class<?> clazz = type.getClass();
                if (clazz.equals(ContentType.class)) {
                    switch ((ContentType) type) {
                        case EXIT -> player.closeInventory();
                        case RETURN -> kit.getEditorMain().open(player, 1);
                    }
                }
                else if (clazz.equals(KitEditorType.class)) {
                    switch ((KitEditorType) type) {
                        case KIT_SAVE -> {
                            // Non-empty slots are packed to the front, and the array keeps one
                            // entry per object slot, so trailing entries stay null. With object
                            // slots 10, 11 and 12 and slot 11 empty, the result is the item from
                            // 10, then the item from 12, then null.
                            ItemStack[] contents = new ItemStack[objSlots.length];
                            int index = 0;
                            for (int slot : objSlots) {
                                ItemStack stack = e.getInventory().getItem(slot);
                                if (stack == null || stack.getType() == Material.AIR) continue;
                                contents[index++] = stack;
                            }
                            // The items are stored and saved before the main editor is opened.
                            kit.setItems(contents);
                            km.save(kit);
                            kit.getEditorMain().open(player, 1);
                        }
                    }
                }
            }
        };

        // Content buttons resolve their type against ContentType and editor buttons against
        // KitEditorType, which lets the click handler dispatch on the enum's class.
        for (String sId : cfg.getSection("content")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
            if (gi == null) continue;

            // Items without a type get no click handler.
            if (gi.getType() != null) gi.setClick(click);

            this.items.put(gi.getId(), gi);
        }

        for (String sId : cfg.getSection("editor")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("editor." + sId, KitEditorType.class);
            if (gi == null) continue;

            if (gi.getType() != null) gi.setClick(click);

            this.items.put(gi.getId(), gi);
        }
    }

    @Override
    public void onCreate(@NotNull Player player, @NotNull Inventory inv, int page) {
        // Stored items go into consecutive slots starting at 0, and null or air entries are
        // skipped rather than left as gaps.
        int index = 0;
        for (ItemStack item : kit.getItems()) {
            if (item == null || item.getType() == Material.AIR) continue;
            inv.setItem(index++, item);
        }
    }

    @Override
    protected boolean cancelClick(int slot) {
        // Returns true for every slot not listed in object-slots, so only those slots are left
        // open.
        return !ArrayUT.contains(this.objSlots, slot);
    }

    @Override
    protected boolean cancelPlayerClick() {
        return false;
    }

    @Override
    protected boolean ignoreNullClick() {
        return false;
    }

    @Override
    @NotNull
    protected ItemStack replaceMeta(@NotNull ItemStack item, @NotNull Player player) {
        return item;
    }
}
