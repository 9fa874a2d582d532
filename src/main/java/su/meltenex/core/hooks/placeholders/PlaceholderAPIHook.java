/*
 * Defines a PlaceholderAPI hook for the plugin that answers every placeholder request with null.
 */
package su.meltenex.core.hooks.placeholders;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;

public class PlaceholderAPIHook extends EZPlaceholderHook {

    /**
     * The papi string becomes the placeholder identifier this hook is matched against in
     * EZPlaceholderHook.
     */
    public PlaceholderAPIHook(SunLight plugin, String papi) {
        super(plugin, papi);
    }

    @Override
    public String onPlaceholderRequest(Player p, String params) {
        // No placeholders are resolved by this hook.
        return null;
    }

}
