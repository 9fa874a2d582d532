// Stand-in for the PlaceholderAPI plug-in's API: %identifier_params% and {identifier_params} filled by registered hooks.
package me.clip.placeholderapi;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

import me.clip.placeholderapi.external.EZPlaceholderHook;

public class PlaceholderAPI {

    private static final Pattern PERCENT = Pattern.compile("%([^%_\\s]+)_([^%]*)%");
    private static final Pattern BRACKET = Pattern.compile("\\{([^{}_\\s]+)_([^{}]*)\\}");
    private static final Map<String, EZPlaceholderHook> HOOKS = new ConcurrentHashMap<>();

    /** A new hook under the same identifier replaces the old one. */
    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        HOOKS.put(identifier.toLowerCase(Locale.ROOT), hook);
        return true;
    }

    public static java.util.Set<String> getRegisteredIdentifiers() {
        return HOOKS.keySet();
    }

    public static String setPlaceholders(Player p, String text) {
        return apply(p, text, PERCENT);
    }

    public static String setBracketPlaceholders(Player p, String text) {
        return apply(p, text, BRACKET);
    }

    /** Placeholders without an enabled hook, or whose hook answers null, stay as they are. */
    private static String apply(Player p, String text, Pattern pattern) {
        if (text == null) return null;
        Matcher m = pattern.matcher(text);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            EZPlaceholderHook hook = HOOKS.get(m.group(1).toLowerCase(Locale.ROOT));
            String value = hook == null || !hook.getPlugin().isEnabled() ? null : hook.onPlaceholderRequest(p, m.group(2));
            m.appendReplacement(b, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(b);
        return b.toString();
    }
}
