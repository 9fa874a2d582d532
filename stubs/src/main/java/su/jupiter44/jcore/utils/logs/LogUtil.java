// Stand-in for the core library's console log: lines sent to the server's console sender.
package su.jupiter44.jcore.utils.logs;

import org.bukkit.Bukkit;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.utils.StringUT;

public class LogUtil {

    /** "[Plugin/TYPE] msg", '&' colours translated. */
    public static void send(JPlugin plugin, String msg, LogType type) {
        plugin.getServer().getConsoleSender().sendMessage(
            StringUT.color(type.color() + "[" + plugin.getName() + "/" + type.name() + "] " + msg));
    }

    public static void send(String msg) {
        Bukkit.getConsoleSender().sendMessage(StringUT.color(msg));
    }
}
