// Stand-in for the PlaceholderAPI plug-in's simple hook: a plug-in's placeholders under one identifier.
package me.clip.placeholderapi.external;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import me.clip.placeholderapi.PlaceholderAPI;

public abstract class EZPlaceholderHook {

    private final Plugin plugin;
    private final String identifier;

    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.plugin = plugin;
        this.identifier = identifier;
    }

    public Plugin getPlugin() {
        return this.plugin;
    }

    public boolean hook() {
        return PlaceholderAPI.registerPlaceholderHook(this.identifier, this);
    }

    /** The value of %identifier_params%, or null to leave it. */
    public abstract String onPlaceholderRequest(Player p, String params);
}
