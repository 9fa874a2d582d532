// Stand-in for the Bukkit API (host server): custom world generators (asked per chunk, lazily).
package org.bukkit.generator;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public abstract class ChunkGenerator {
    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
        throw new UnsupportedOperationException("Custom generator is missing required method generateChunkData");
    }

    protected final ChunkData createChunkData(World world) { return new ChunkData(world); }

    public Location getFixedSpawnLocation(World world, Random random) { return null; }

    /** The blocks of one chunk: x and z 0..15, y 0..max height. */
    public static class ChunkData {
        private final int maxHeight;
        private final Material[] types;

        public ChunkData(World world) {
            this.maxHeight = world.getMaxHeight();
            this.types = new Material[16 * 16 * this.maxHeight];
            Arrays.fill(this.types, Material.AIR);
        }

        public void setBlock(int x, int y, int z, Material material) {
            if (x >= 0 && x < 16 && z >= 0 && z < 16 && y >= 0 && y < this.maxHeight) this.types[(y * 16 + z) * 16 + x] = material;
        }

        public Material getType(int x, int y, int z) {
            return x >= 0 && x < 16 && z >= 0 && z < 16 && y >= 0 && y < this.maxHeight ? this.types[(y * 16 + z) * 16 + x] : Material.AIR;
        }

        /** Fills the box from the min corner (inclusive) to the max corner (exclusive). */
        public void setRegion(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, Material material) {
            for (int y = yMin; y < yMax; y++) for (int z = zMin; z < zMax; z++) for (int x = xMin; x < xMax; x++) setBlock(x, y, z, material);
        }
    }

    /** The biomes of one chunk (none are set or read here). */
    public static class BiomeGrid {}
}
