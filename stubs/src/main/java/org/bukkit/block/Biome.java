// Stand-in for the Bukkit API (host server): biomes (a subset).
package org.bukkit.block;

public enum Biome {
    PLAINS
}
