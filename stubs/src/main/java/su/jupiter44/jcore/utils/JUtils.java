// Stand-in for the core library's general helpers: time formats, player names, enum names, list chunks.
package su.jupiter44.jcore.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.JPlugin;

public class JUtils {

    /** A duration like "1 d. 2 h. 3 min. 4 sec."; zero parts are left out, "0 sec." when all are zero. */
    public static String getTime(JPlugin plugin, long ms) {
        long sec = Math.max(0L, ms / 1000L);
        long[] values = {sec / 86400L, sec / 3600L % 24L, sec / 60L % 60L, sec % 60L};
        String[] units = {"d.", "h.", "min.", "sec."};
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) b.append(values[i]).append(' ').append(units[i]).append(' ');
        }
        return b.length() == 0 ? "0 sec." : b.toString().trim();
    }

    /** getTime of end - start. */
    public static String getTimeLeft(JPlugin plugin, long end, long start) {
        return getTime(plugin, end - start);
    }

    public static List<String> getPlayerNames() {
        List<String> list = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) list.add(p.getName());
        return list;
    }

    public static List<String> getEnumsList(Class<? extends Enum<?>> clazz) {
        List<String> list = new ArrayList<>();
        for (Enum<?> e : clazz.getEnumConstants()) list.add(e.name());
        return list;
    }

    /** Chunks of at most size elements in order; none for an empty list or a size below 1. */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> out = new ArrayList<>();
        if (size < 1) return out;
        for (int i = 0; i < list.size(); i += size) {
            out.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return out;
    }
}
