// Stand-in for the Bukkit API (host server): world generation types.
package org.bukkit;

public enum WorldType {
    NORMAL, FLAT
}
