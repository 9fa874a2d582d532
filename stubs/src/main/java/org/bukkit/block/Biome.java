// Stand-in for the Bukkit API (host server): biomes (a subset).
package org.bukkit.block;

public enum Biome {
    OCEAN, PLAINS, DESERT, MOUNTAINS, FOREST, TAIGA, SWAMP, RIVER, NETHER, THE_END, SNOWY_TUNDRA, JUNGLE, BEACH,
    SAVANNA, BADLANDS, THE_VOID
}
