/*
 * Applies the chat replies of warp edit sessions and owns the warp list screen. The constructor
 * creates the JEWarpMain instance and registers the listener, and shutdown unregisters it. onChat
 * reads the session's warp, parses the message by edit type, ends the session, saves the warp and
 * reopens its editor.
 */
package su.meltenex.core.modules.warps.editor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

import su.meltenex.core.SunLight;
import su.meltenex.core.SunListener;
import su.meltenex.core.editor.Editor;
import su.meltenex.core.editor.EditorType;
import su.meltenex.core.editor.EditorUtils;
import su.meltenex.core.editor.JEditor;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;

public class WarpEditorV2 extends SunListener<SunLight> {

    private WarpManager wm;
    private JEWarpMain main;

    public WarpEditorV2(SunLight plugin, WarpManager wm) {
        super(plugin);
        this.wm = wm;
        main = new JEWarpMain(plugin, wm);
        registerListeners();
    }

    public void shutdown() {
        unregisterListeners();
    }

    public void open(Player p, int page) {
        main.open(p, page);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (!JEditor.isEdit(p)) return;
        String msg = ChatColor.translateAlternateColorCodes('&', e.getMessage());
        Editor ed = JEditor.getEditor(p);
        EditorType type = ed.getType();
        // Sessions of other editor types are left to their own handlers.
        if (!type.name().startsWith("WARP_")) return;
        Warp w = (Warp) ed.getEditObject();
        e.setCancelled(true);
        switch (type) {
            case WARP_CHANGE_NAME:
                w.setName(msg);
                break;
            case WARP_CHANGE_COST:
            case WARP_CHANGE_PAGE:
            case WARP_CHANGE_SLOT:
                try {
                    // Cost, page and slot share one parse. Page and slot are truncated to int, so
                    // typing 2.9 as the page stores 2.
                    double value = Double.parseDouble(msg);
                    if (value<0) {
                        EditorUtils.errNum(p, false);
                        // Returning here skips endEdit, so the session stays open and the player's
                        // next line is parsed again.
                        return;
                    }
                    if (type==EditorType.WARP_CHANGE_COST) w.setCost(value);
                    else if (type==EditorType.WARP_CHANGE_PAGE) w.setGUIPage((int) value);
                    else if (type==EditorType.WARP_CHANGE_SLOT) {
                        // Slots are capped at 44, the last of 45 slots, so typing 50 stores 44.
                        if (value>=(9*5)) value = (9*5)-1;
                        w.setGUISlot((int) value);
                    }
                } catch (NumberFormatException ex) {
                    EditorUtils.errNum(p, false);
                    return;
                }
                break;
            case WARP_CHANGE_OWNER:
                w.setOwner(ChatColor.stripColor(msg));
                break;
            case WARP_CHANGE_MSG:
                w.setWelcomeMsg(msg);
                break;
        }
        JEditor.endEdit(p);

        // Saving

        if (w!=null) {
            wm.save(w);
            // The screen opens from a scheduled task because this chat event is asynchronous, and
            // Bukkit inventories are opened on the main server thread.
            new BukkitRunnable() {
                @Override
                public void run() {
                    w.getEditorMain().open(p);
                }
            }.runTask(plugin);
        } else {
            open(p, 1);
        }
    }
}
