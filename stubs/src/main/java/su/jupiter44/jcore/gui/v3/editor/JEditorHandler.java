// Stand-in for the core library's chat input of an editor: takes the chat of players in edit mode of one enum and calls onType.
package su.jupiter44.jcore.gui.v3.editor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.gui.editor.Editor;
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.utils.StringUT;

public abstract class JEditorHandler<P extends JPlugin> implements Listener {

    protected P plugin;
    @SuppressWarnings("rawtypes")
    private final Class<? extends Enum> type;
    private final JGUI<P> main;

    @SuppressWarnings("rawtypes")
    public JEditorHandler(P plugin, Class<? extends Enum> type, JGUI<P> main) {
        this.plugin = plugin;
        this.type = type;
        this.main = main;
        plugin.getPluginManager().registerEvents(this, plugin);
    }

    /** Opens the main GUI. */
    public void open(Player p, int page) {
        this.main.open(p, page);
    }

    public void shutdown() {
        HandlerList.unregisterAll(this);
        this.main.shutdown();
    }

    /**
     * Handles one typed line ('&' colours translated) of a player editing ed; true ends the edit,
     * false keeps the player in edit mode for another try.
     */
    protected abstract boolean onType(Player p, Editor ed, Enum<?> type, String msg);

    private boolean isMine(Editor ed) {
        return ed != null && ed.getType() != null && this.type.equals(ed.getType().getDeclaringClass());
    }

    /** The chat line is cancelled; "exit" or "cancel" leaves edit mode. Handled on the main thread. */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        Editor ed = EditorUtils.getEditor(p);
        if (!this.isMine(ed)) return;
        e.setCancelled(true);
        String msg = StringUT.color(e.getMessage());

        Runnable task = () -> {
            if (EditorUtils.getEditor(p) != ed) return;
            String plain = StringUT.colorOff(msg).trim();
            if (plain.equalsIgnoreCase("exit") || plain.equalsIgnoreCase("cancel")) {
                EditorUtils.endEdit(p);
                return;
            }
            if (this.onType(p, ed, ed.getType(), msg) && EditorUtils.getEditor(p) == ed) EditorUtils.endEdit(p);
        };
        if (Bukkit.isPrimaryThread()) task.run();
        else Bukkit.getScheduler().runTask(this.plugin, task);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if (this.isMine(EditorUtils.getEditor(e.getPlayer()))) EditorUtils.endEdit(e.getPlayer());
    }
}
