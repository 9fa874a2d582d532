// Stand-in for the Bukkit API (host server): a 16x16 column of a world.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() { return this.world; }

    public Entity[] getEntities() {
        return this.world.getEntities().stream()
                .filter(e -> e.getLocation().getBlockX() >> 4 == this.x && e.getLocation().getBlockZ() >> 4 == this.z)
                .toArray(Entity[]::new);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chunk && ((Chunk) o).world == this.world && ((Chunk) o).x == this.x && ((Chunk) o).z == this.z;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(this.world.getName(), this.x, this.z); }

    @Override
    public String toString() { return "CraftChunk{x=" + this.x + ",z=" + this.z + "}"; }
}
