package su.meltenex.core.modules.worlds.generator;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;
import org.jetbrains.annotations.Nullable;

/**
 * The generator names /createworld offers. DEFAULT leaves the terrain to the server.
 */
public enum EWorldGenerator {

    DEFAULT,
    FLAT,
    VOID,
    ;

    /**
     * FLAT: bedrock, two dirt layers and grass; VOID: air but one bedrock block under the spawn.
     */
    @Nullable
    public ChunkGenerator getGenerator() {
        // DEFAULT answers null, which leaves the terrain to the server.
        if (this == DEFAULT) return null;
        return new ChunkGenerator() {
            @Override
            public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
                ChunkData data = this.createChunkData(world);
                if (EWorldGenerator.this == FLAT) {
                    // Upper bounds of setRegion are exclusive: y 0 is bedrock, y 1 and 2 are dirt,
                    // and y 3 is grass.
                    data.setRegion(0, 0, 0, 16, 1, 16, Material.BEDROCK);
                    data.setRegion(0, 1, 0, 16, 3, 16, Material.DIRT);
                    data.setRegion(0, 3, 0, 16, 4, 16, Material.GRASS_BLOCK);
                } else if (x == 0 && z == 0) {
                    data.setBlock(0, 63, 0, Material.BEDROCK);
                }
                return data;
            }
        };
    }
}
