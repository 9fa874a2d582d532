// Stand-in for the Bukkit API (host server): world difficulties.
package org.bukkit;

public enum Difficulty {
    EASY, HARD
}
