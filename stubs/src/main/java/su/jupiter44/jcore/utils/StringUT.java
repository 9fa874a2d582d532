// Stand-in for the core library's string helpers: colours, number parsing, custom booleans.
package su.jupiter44.jcore.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

public class StringUT {

    private static final List<String> TRUE = Arrays.asList("1", "true", "on", "yes");
    private static final List<String> FALSE = Arrays.asList("0", "false", "off", "no");

    /** '&' colour codes to '§'; null gives "". */
    public static String color(String s) {
        return s == null ? "" : ChatColor.translateAlternateColorCodes('&', s);
    }

    public static List<String> color(List<String> list) {
        List<String> out = new ArrayList<>();
        for (String s : list) out.add(color(s));
        return out;
    }

    /** Strips '§' colour codes. */
    public static String colorOff(String s) {
        return s == null ? "" : ChatColor.stripColor(s);
    }

    public static int getNumI(String in, int def, boolean allowNegative) {
        try {
            int v = Integer.parseInt(in.trim());
            return allowNegative || v >= 0 ? v : def;
        }
        catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    /** Like getNumD(in, def, false). */
    public static double getNumD(String in, double def) {
        return getNumD(in, def, false);
    }

    public static double getNumD(String in, double def, boolean allowNegative) {
        try {
            double v = Double.parseDouble(in.trim());
            return Double.isFinite(v) && (allowNegative || v >= 0) ? v : def;
        }
        catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    /** "1", "true", "on", "yes", "0", "false", "off" or "no", in any case. */
    public static boolean isCustomBoolean(String s) {
        return s != null && (TRUE.contains(s.toLowerCase()) || FALSE.contains(s.toLowerCase()));
    }

    public static boolean parseCustomBoolean(String s) {
        return s != null && TRUE.contains(s.toLowerCase());
    }
}
