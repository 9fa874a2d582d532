/*
 * Shows and changes one kit's settings and links to its item and armor editors and to deletion.
 * Buttons come from the config's content and editor sections and share one click handler. Text
 * values are not read here: the handler registers an edit with EditorUtils for the kit and the
 * edit type, closes the screen and sends a prompt, and KitEditorHandler.onType later applies the
 * typed text. Direct changes such as the permission toggle, icon swap or cooldown reset save the
 * kit through KitManager and reopen this screen, and replaceMeta then fills each button's lore
 * with the kit's current values.
 */
package su.meltenex.core.modules.kits.editor;

import java.util.ArrayList;
import java.util.List;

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
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.kits.KitManager;

@SuppressWarnings("unchecked")
public class JEKitKit extends JGUI<SunLight> {

    private KitManager.Kit kit;

    public JEKitKit(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull KitManager.Kit kit, @NotNull KitManager km) {
        super(plugin, cfg, "");

        this.kit = kit;

        JGClick click = new JGClick() {
            @Override
            public void click(@NotNull Player player, @Nullable Enum<?> type, @NotNull InventoryClickEvent e) {
                if (type == null) return;

                Class<?> clazz = type.getClass();
                if (clazz.equals(ContentType.class)) {
                    switch ((ContentType) type) {
                        case EXIT -> player.closeInventory();
                        case RETURN -> km.getEditor().open(player, 1);
                    }
                }
                else if (clazz.equals(KitEditorType.class)) {
                    switch ((KitEditorType) type) {
                        // The inventory is closed before the kit is deleted, and then KitManager's
                        // kit list editor is opened.
                        case KIT_DELETE -> {
                            player.closeInventory();
                            km.delete(kit);
                            km.getEditor().open(player, 1);
                        }
                        case KIT_CHANGE_NAME -> {
                            // Ties the player's pending input to this kit and this edit type, and
                            // onType picks the change to apply by that type.
                            EditorUtils.startEdit(player, kit, (KitEditorType) type, 0, 0);
                            player.closeInventory();
                            EditorUtils.tipType(player, "&7Type kit name...");
                        }
                        case KIT_CHANGE_COOLDOWN -> {
                            // A right-click resets the cooldown to -1, which replaceMeta shows as
                            // the eternity message instead of a formatted time. A left-click asks
                            // for the number of minutes in chat.
                            if (e.isRightClick()) {
                                kit.setCooldown(-1);
                                km.save(kit);
                                JEKitKit.this.open(player, 1);
                                return;
                            }

                            player.closeInventory();
                            EditorUtils.startEdit(player, kit, (KitEditorType) type, 0, 0);
                            EditorUtils.tipType(player, "&7Type kit cooldown &c(in minutes)...");
                        }
                        case KIT_CHANGE_PERMISSION -> {
                            // Flips the flag, then gives the clicked button animation frame 1 when
                            // a permission is required and frame 0 when not. If the clicked item
                            // matches no button, the method returns before the save and reopen.
                            kit.setPermissionRequired(!kit.isPermissionRequired());

                            JGItem gi = JEKitKit.this.getButton(player, e.getCurrentItem());
                            if (gi == null) return;

                            ItemStack frame = gi.getAnimFrame(kit.isPermissionRequired() ? 1 : 0);
                            if (frame != null) gi.setItem(frame);

                            km.save(kit);
                            JEKitKit.this.open(player, 1);
                        }
                        case KIT_CHANGE_COST -> {
                            EditorUtils.startEdit(player, kit, (KitEditorType) type, 0, 0);
                            player.closeInventory();
                            EditorUtils.tipType(player, "&7Type kit cost...");
                        }
                        case KIT_CHANGE_PRIORITY -> {
                            EditorUtils.startEdit(player, kit, (KitEditorType) type, 0, 0);
                            player.closeInventory();
                            EditorUtils.tipType(player, "&7Type new priority...");
                        }
                        case KIT_CHANGE_ICON -> {
                            // The new icon is the item held on the cursor, and an empty cursor
                            // leaves the icon unchanged.
                            ItemStack cursor = e.getCursor();
                            if (cursor == null || cursor.getType() == Material.AIR) return;

                            kit.setIcon(cursor);
                            // The cursor is cleared once the kit holds the item, so the held stack
                            // is used up rather than handed back.
                            e.getWhoClicked().setItemOnCursor(null);
                            km.save(kit);
                            JEKitKit.this.open(player, 1);
                        }
                        case KIT_CHANGE_COMMAND -> {
                            if (e.isLeftClick()) {
                                EditorUtils.startEdit(player, kit, (KitEditorType) type, 0, 0);
                                player.closeInventory();
                                EditorUtils.tipType(player, "&7Type new command...");
                            }
                            else if (e.isRightClick()) {
                                // A right-click removes the most recently added command. With no
                                // commands, nothing is saved or reopened.
                                if (!kit.getCommands().isEmpty()) {
                                    kit.getCommands().remove(kit.getCommands().size() - 1);
                                    km.save(kit);
                                    JEKitKit.this.open(player, 1);
                                }
                            }
                        }
                        // Items and armor are edited in the kit's own sub-editors.
                        case KIT_CHANGE_ITEMS -> kit.getEditorInv().open(player, 1);
                        case KIT_CHANGE_ARMOR -> kit.getEditorArmor().open(player, 1);
                    }
                }
            }
        };

        for (String sId : cfg.getSection("content")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
            if (gi == null) continue;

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

    /**
     * Nothing is placed here, because every visible item is one of the configured buttons.
     */
    @Override
    public void onCreate(@NotNull Player player, @NotNull Inventory inv, int page) {

    }

    @Override
    protected boolean cancelClick(int slot) {
        // Every slot is marked for cancelling. The icon button reads the cursor instead of taking
        // a placed item.
        return true;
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
        ItemMeta meta = item.getItemMeta();
        // Items without meta or lore are returned untouched.
        if (meta == null) return item;
        List<String> lore = meta.getLore();
        if (lore == null || lore.isEmpty()) return item;

        for (int i = 0; i < lore.size(); i++) {
            String line = lore.get(i);
            String cdFormat = plugin.lang().Other_Eternity.getMsg();
            // The cooldown is stored in minutes and converted to milliseconds for formatting, so
            // 90 minutes becomes 90 * 1000 * 60 = 5,400,000. A negative cooldown keeps the
            // eternity message.
            if (kit.getCooldown() >= 0) cdFormat = JUtils.getTime(plugin, kit.getCooldown() * 1000L * 60L);

            // The permission node shown is "core.kit." followed by the kit id.
            line = line
                .replace("%icon%", kit.getIcon().getType().name())
                .replace("%priority%", String.valueOf(kit.getPriority()))
                .replace("%cd-format%", cdFormat)
                .replace("%cd-raw%", String.valueOf(kit.getCooldown()))
                .replace("%perm-node%", "core.kit." + kit.getId())
                .replace("%perm-required%", plugin.lang().getBool(kit.isPermissionRequired()))
                .replace("%cost%", String.valueOf(kit.getCost()))
                .replace("%name%", kit.getName())
            ;

            lore.set(i, line);
        }

        // A line holding %commands% is repeated once per kit command.
        List<String> expandedLore = new ArrayList<>();
        // With the commands a and b, "- %commands%" becomes "- a" and "- b". With no commands, the
        // line is dropped entirely.
        for (String line : new ArrayList<String>(lore)) {
            if (!line.contains("%commands%")) {
                expandedLore.add(line);
                continue;
            }

            for (String cmd : kit.getCommands()) {
                expandedLore.add(line.replace("%commands%", cmd));
            }
        }

        // The rebuilt lore only takes effect once the meta is written back to the item.
        meta.setLore(expandedLore);
        item.setItemMeta(meta);
        return item;
    }
}
