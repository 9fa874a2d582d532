/*
 * Static helpers for commands: filtering tab-completion candidates, formatting a time through
 * JUtils, sorting a map by descending value, and GeoIP country and city lookups that fall back to
 * a placeholder.
 */
package su.meltenex.core.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.utils.geoip.GeoIPLookup;

public class SunUT {

    /**
     * Returned by the GeoIP helpers when no lookup service is loaded, no address is given, or the
     * lookup gives no answer.
     */
    private static final String UNKNOWN = "?";

    /**
     * The entries of the list that start with the typed text, ignoring case.
     */
    @NotNull
    public static List<String> getSugg(@NotNull String typed, @Nullable List<String> list) {
        List<String> sugg = new ArrayList<>();
        // A null list yields an empty, modifiable list, not null.
        if (list == null) return sugg;
        for (String s : list) {
            // Both sides are lower-cased, so "st" matches "Steve". An empty typed string matches
            // every entry.
            if (s.toLowerCase().startsWith(typed.toLowerCase())) sugg.add(s);
        }
        return sugg;
    }

    @NotNull
    public static String getTime(long ms) {
        return JUtils.getTime(SunLight.getInstance(), ms);
    }

    /**
     * A copy of the map ordered from the highest value to the lowest.
     */
    @NotNull
    public static Map<String, Double> sortByValue(@NotNull Map<String, Double> map) {
        Map<String, Double> sorted = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, which is the descending order, so {a=1, b=3}
        // becomes {b=3, a=1}.
        map.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    @NotNull
    public static String getCountry(@Nullable String ip) {
        GeoIPLookup geo = SunLight.getInstance().getGeo();
        // Skips the lookup entirely when no GeoIP data is loaded or the address is null.
        String s = geo == null || ip == null ? null : geo.getCountry(ip);
        return s == null ? UNKNOWN : s;
    }

    @NotNull
    public static String getCity(@Nullable String ip) {
        GeoIPLookup geo = SunLight.getInstance().getGeo();
        String s = geo == null || ip == null ? null : geo.getCity(ip);
        return s == null ? UNKNOWN : s;
    }
}
