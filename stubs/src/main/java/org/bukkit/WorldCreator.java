// Stand-in for the Bukkit API (host server): settings for a new world.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    private final String name;
    private long seed = new java.util.Random().nextLong();
    private World.Environment environment = World.Environment.NORMAL;
    private WorldType type = WorldType.NORMAL;
    private boolean generateStructures = true;
    private ChunkGenerator generator;

    public WorldCreator(String name) {
        if (name == null) throw new IllegalArgumentException("World name cannot be null");
        this.name = name;
    }

    public String name() { return this.name; }
    public long seed() { return this.seed; }
    public WorldCreator seed(long seed) { this.seed = seed; return this; }
    public World.Environment environment() { return this.environment; }
    public WorldCreator environment(World.Environment env) { this.environment = env; return this; }
    public WorldType type() { return this.type; }
    public WorldCreator type(WorldType type) { this.type = type; return this; }
    public boolean generateStructures() { return this.generateStructures; }
    public WorldCreator generateStructures(boolean b) { this.generateStructures = b; return this; }
    public ChunkGenerator generator() { return this.generator; }
    public WorldCreator generator(ChunkGenerator generator) { this.generator = generator; return this; }
}
