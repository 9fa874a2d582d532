/*
 * Builds an inventory menu for editing one spawn. Buttons come from the config's "content"
 * section, which holds the exit and back controls, and its "editor" section, which holds the spawn
 * actions. Each action either flips a flag on the spawn, saves it through the manager and reopens
 * page 1, or starts a text edit with EditorUtils and closes the menu. When items are drawn,
 * replaceMeta fills each button's lore with the spawn's current values, so reopening after a
 * change shows the new state.
 */
package su.meltenex.core.modules.spawn.editor;

import java.util.ArrayList;
import java.util.List;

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
import su.jupiter44.jcore.utils.LocUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.spawn.SpawnManager;

public class SpawnEditorSpawn extends JGUI<SunLight> {

    /**
     * Read by replaceMeta; the click handlers capture the constructor parameter instead, which is
     * the same object.
     */
    private SpawnManager.SunSpawn spawn;

    public SpawnEditorSpawn(@NotNull SunLight plugin, @NotNull JYML cfg, SpawnManager.SunSpawn spawn, SpawnManager manager) {
        super(plugin, cfg, "");
        this.spawn = spawn;

        JGClick clickMain = new JGClick() {
            @Override
            public void click(@NotNull Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
                // Buttons loaded without a type carry no action.
                if (type == null) return;
                // The cast holds because this handler is only attached to items loaded from
                // "content" with ContentType as their enum class.
                ContentType contentType = (ContentType) type;
                switch (contentType) {
                    case EXIT:
                        p.closeInventory();
                        break;
                    case RETURN:
                        manager.openEditor(p);
                        break;
                }
            }
        };

        // Items whose type is null are still placed in the menu, but they get no click handler and
        // stay inert.
        for (String sId : cfg.getSection("content")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("content." + sId, ContentType.class);
            if (gi == null) continue;
            Enum<?> eType = gi.getType();
            if (eType != null) {
                gi.setClick(clickMain);
            }
            this.items.put(gi.getId(), gi);
        }

        JGClick clickEditor = new JGClick() {
            @Override
            public void click(@NotNull Player p, @Nullable Enum<?> type, InventoryClickEvent e) {
                if (type == null) return;
                SpawnEditorType editorType = (SpawnEditorType) type;
                switch (editorType) {
                    case CHANGE_NAME:
                        // The edit session is registered before the inventory closes, and the tip
                        // tells the player what value to send.
                        EditorUtils.startEdit(p, spawn, editorType);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Spawn_Editor_Tip_Name.getMsg());
                        break;
                    case CHANGE_LOCATION:
                        // The spawn takes the editing player's exact current position.
                        spawn.setLocation(p.getLocation());
                        manager.save(spawn);
                        // Reopening redraws every button, so lore placeholders such as %location%
                        // show the saved value.
                        open(p, 1);
                        break;
                    case CHANGE_PERMISSION:
                        spawn.setPermissionRequired(!spawn.isPermissionRequired());

                        JGItem gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;
                        // Frame 1 shows the "on" state and frame 0 the "off" state, so a spawn
                        // that now requires permission shows frame 1.
                        ItemStack frame = gi.getAnimFrame(spawn.isPermissionRequired() ? 1 : 0);
                        if (frame != null) gi.setItem(frame);

                        manager.save(spawn);
                        open(p, 1);
                        break;
                    case CHANGE_DEFAULT:
                        spawn.setDefault(!spawn.isDefault());

                        gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;
                        frame = gi.getAnimFrame(spawn.isDefault() ? 1 : 0);
                        if (frame != null) gi.setItem(frame);

                        manager.save(spawn);
                        open(p, 1);
                        break;
                    case CHANGE_PRIORITY:
                        EditorUtils.startEdit(p, spawn, editorType);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Spawn_Editor_Tip_Priority.getMsg());
                        break;
                    case CHANGE_LOGIN:
                        // Right-click toggles the first-login teleport and left-click toggles the
                        // every-login teleport, but the icon frame follows only the every-login
                        // flag.
                        if (e.isRightClick()) {
                            spawn.setTeleportOnFirstLogin(!spawn.isTeleportOnFirstLogin());
                        }
                        else {
                            spawn.setTeleportOnLogin(!spawn.isTeleportOnLogin());
                        }

                        gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;
                        frame = gi.getAnimFrame(spawn.isTeleportOnLogin() ? 1 : 0);
                        if (frame != null) gi.setItem(frame);

                        manager.save(spawn);
                        open(p, 1);
                        break;
                    case CHANGE_DEATH:
                        spawn.setTeleportOnDeath(!spawn.isTeleportOnDeath());

                        gi = getButton(p, e.getCurrentItem());
                        if (gi == null) return;
                        frame = gi.getAnimFrame(spawn.isTeleportOnDeath() ? 1 : 0);
                        if (frame != null) gi.setItem(frame);

                        manager.save(spawn);
                        open(p, 1);
                        break;
                    case ADD_LOGIN_GROUP:
                        // Right-click empties the whole login-group list at once, while left-click
                        // starts a text edit that adds one group.
                        if (e.isRightClick()) {
                            spawn.getTeleportOnLoginGroups().clear();
                            manager.save(spawn);
                            open(p, 1);
                            return;
                        }
                        EditorUtils.startEdit(p, spawn, editorType);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Spawn_Editor_Tip_AddGroup.getMsg());
                        break;
                    case ADD_DEATH_GROUP:
                        if (e.isRightClick()) {
                            spawn.getTeleportOnDeathGroups().clear();
                            manager.save(spawn);
                            open(p, 1);
                            return;
                        }
                        EditorUtils.startEdit(p, spawn, editorType);
                        p.closeInventory();
                        EditorUtils.tipType(p, plugin.lang().Spawn_Editor_Tip_AddGroup.getMsg());
                        break;
                    case DELETE:
                        // The menu closes first, then the spawn is deleted, then the manager's
                        // spawn list opens in its place.
                        p.closeInventory();
                        manager.delete(spawn);
                        manager.openEditor(p);
                }
            }
        };

        for (String sId : cfg.getSection("editor")) {
            JGItem gi = cfg.getGUIv3ItemFromSection("editor." + sId, SpawnEditorType.class);
            if (gi == null) continue;
            Enum<?> eType = gi.getType();
            // Only types of exactly SpawnEditorType get clickEditor, which keeps the cast inside
            // that handler valid.
            if (eType != null && eType.getClass().equals(SpawnEditorType.class)) {
                gi.setClick(clickEditor);
            }
            this.items.put(gi.getId(), gi);
        }
    }

    @Override
    public void onCreate(@NotNull Player p, @NotNull Inventory inv, int page) {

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
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;

        List<String> lore = meta.getLore();
        if (lore == null || lore.isEmpty()) return item;

        for (int i = 0; i < lore.size(); ++i) {
            String line = lore.get(i);
            line = line
                .replace("%perm-node%", spawn.getPermission())
                    .replace("%perm-required%", plugin.lang().getBool(spawn.isPermissionRequired()))
                    .replace("%tp-login%", plugin.lang().getBool(spawn.isTeleportOnLogin()))
                    .replace("%tp-newbie%", plugin.lang().getBool(spawn.isTeleportOnFirstLogin()))
                    .replace("%tp-death%", plugin.lang().getBool(spawn.isTeleportOnDeath()))
                    .replace("%priority%", String.valueOf(spawn.getPriority()))
                    .replace("%default%", plugin.lang().getBool(spawn.isDefault()))
                    .replace("%location%", LocUT.serialize(spawn.getLocation()))
                    .replace("%name%", spawn.getName())
            ;

            // Bukkit's getLore returns a list detached from the item, which is why the edited list
            // has to be written back through setLore and setItemMeta below.
            lore.set(i, line);
        }
        // A line holding %groups-login% is emitted once per login group; with groups [vip, admin],
        // "- %groups-login%" becomes "- vip" and "- admin". With no groups the line is dropped. If
        // a line holds both list placeholders, only the login one is expanded.
        List<String> newLore = new ArrayList<>();
        for (String line : new ArrayList<>(lore)) {
            if (line.contains("%groups-login%")) {
                for (String group : spawn.getTeleportOnLoginGroups()) {
                    newLore.add(line.replace("%groups-login%", group));
                }
            } else if (line.contains("%groups-death%")) {
                for (String group : spawn.getTeleportOnDeathGroups()) {
                    newLore.add(line.replace("%groups-death%", group));
                }
            } else newLore.add(line);
        }

        meta.setLore(newLore);
        // getItemMeta gives a copy, so the changes reach the item only through this call.
        item.setItemMeta(meta);

        return item;
    }
}
