// Stand-in for the Bukkit API (host server): what a player's interaction was.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
