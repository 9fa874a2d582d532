// Stand-in for the core library's editor helpers: players in chat-edit mode, tips and input errors.
package su.jupiter44.jcore.gui.editor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.StringUT;

public class EditorUtils {

    private static final Map<UUID, Editor> EDITORS = new ConcurrentHashMap<>();

    /** Puts the player in edit mode: the next chat line goes to the JEditorHandler of this type's enum. */
    public static void startEdit(Player p, Object editObject, Enum<?> type) {
        EDITORS.put(p.getUniqueId(), new Editor(editObject, type));
    }

    /** The older form; the two trailing numbers (0 at every caller) are not needed by this stand-in. */
    public static void startEdit(Player p, Object editObject, Enum<?> type, int i1, int i2) {
        startEdit(p, editObject, type);
    }

    public static Editor getEditor(Player p) {
        return EDITORS.get(p.getUniqueId());
    }

    public static void endEdit(Player p) {
        EDITORS.remove(p.getUniqueId());
    }

    /** Shows the text as a title and as a chat line. */
    public static void tipType(Player p, String text) {
        String msg = StringUT.color(text);
        p.sendTitle(msg, "", 10, 60, 10);
        p.sendMessage(msg);
    }

    /** Tells the player the input is no valid number; endEdit also leaves edit mode. */
    public static void errNum(Player p, boolean endEdit) {
        errCustom(p, "&cThat is not a valid number!");
        if (endEdit) endEdit(p);
    }

    public static void errCustom(Player p, String msg) {
        tipType(p, msg);
    }
}
