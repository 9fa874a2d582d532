// Stand-in for the Bukkit API (host server): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Bukkit also has BELOW_NAME and PLAYER_LIST; only SIDEBAR exists here.
     */
    SIDEBAR
}
