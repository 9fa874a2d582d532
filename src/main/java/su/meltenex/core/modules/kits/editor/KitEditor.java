/*
 * Takes chat input for kit editing sessions and applies it to the kit being edited. onChat handles
 * only editors whose type starts with KIT_. It cancels the message, creates or updates the kit,
 * ends the session, saves, and reopens the matching editor screen on the main thread. The listener
 * is registered in the constructor and removed by shutdown.
 */
package su.meltenex.core.modules.kits.editor;

import java.util.ArrayList;
import java.util.List;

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
import su.meltenex.core.modules.kits.KitManager;

public class KitEditor extends SunListener<SunLight>{

    private KitManager km;
    private JEKitMain main;

    public KitEditor(SunLight plugin, KitManager km) {
        super(plugin);
        this.km = km;
        main = new JEKitMain(plugin, km);
        registerListeners();
    }

    public void shutdown() {
        unregisterListeners();
    }

    public void open(Player p, int page) {
        main.open(p, page);
    }

    /**
     * LOWEST priority makes this handler run before other chat handlers at higher priorities see
     * the event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        if (!JEditor.isEdit(p))
            return;

        String msg = ChatColor.translateAlternateColorCodes('&', e.getMessage());
        Editor ed = JEditor.getEditor(p);
        EditorType type = ed.getType();

        if (!type.name().startsWith("KIT_"))
            return;

        KitManager.Kit kit = (KitManager.Kit) ed.getEditObject();

        // Cancelling the event keeps the typed value out of public chat.
        e.setCancelled(true);

        switch (type) {
            case KIT_CREATE_NEW:
                msg = ChatColor.stripColor(msg);
                // Colour is stripped from the new kit id, so typed '&' codes do not end up in it.
                // A false result from create means the id already exists.
                if (!km.create(msg))
                    EditorUtils.errCustom(p, "&cKit already exists!");
                break;

            case KIT_CHANGE_CD:
            case KIT_CHANGE_COST:
            case KIT_CHANGE_SLOT:
            case KIT_CHANGE_PAGE:
                try {
                    double value = Double.parseDouble(msg);

                    // Negative or non-numeric input returns before endEdit, so the player stays in
                    // edit mode and can type again.
                    if (value < 0)
                    {
                        EditorUtils.errNum(p, false);
                        return;
                    }

                    if (type == EditorType.KIT_CHANGE_COST)
                        kit.setCost(value);
                    else if (type == EditorType.KIT_CHANGE_PAGE)
                        kit.setGUIPage((int)value);
                    else if (type == EditorType.KIT_CHANGE_SLOT) {
                        // The slot is capped at 44, so "50" becomes 44. The int cast cuts off
                        // fractions, so "2.7" gives 2.
                        if (value >= 45)
                            value = 44;

                        kit.setGUISlot((int) value);
                    }
                    else if (type == EditorType.KIT_CHANGE_CD)
                        kit.setCooldown((int)value);
                } catch (NumberFormatException ex) {
                    EditorUtils.errNum(p, false);
                    return;
                }
                break;

            case KIT_CHANGE_NAME:
                kit.setName(msg);
                break;

            case KIT_CHANGE_CMD:
                // Commands are appended rather than replaced, and each message adds one command.
                List<String> commands = new ArrayList<>(kit.getCommands());
                commands.add(msg);
                kit.setCommands(commands);
                break;
        }

        JEditor.endEdit(p);

        // kit is null for KIT_CREATE_NEW, so nothing is saved here; km.create has already handled
        // the new kit.
        if (kit != null)
            km.save(kit);
        // The chat event is asynchronous, so opening an inventory is deferred to the main server
        // thread with runTask. After a new kit is created, the player returns to page 1 of the kit
        // list.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (kit != null)
                    kit.getEditorMain().open(p);
                else
                    main.open(p, 1);
            }
        }.runTask(plugin);
    }
}
