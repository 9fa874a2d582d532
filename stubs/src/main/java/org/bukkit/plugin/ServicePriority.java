// Stand-in for the Bukkit API (host server): the priority of a service provider.
package org.bukkit.plugin;

public enum ServicePriority {
    /**
     * Bukkit also has Lowest, Low and High; only these two exist here.
     */
    Normal, Highest
}
