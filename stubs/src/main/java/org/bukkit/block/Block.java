// Stand-in for the Bukkit API (host server): a block of a world (held by the world once touched).
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    EntityType spawnedType = EntityType.PIG;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() { return this.type; }
    public void setType(Material type) { setType(type, true); }
    public void setType(Material type, boolean applyPhysics) { this.type = type; }
    public World getWorld() { return this.world; }
    public int getX() { return this.x; }
    public int getY() { return this.y; }
    public int getZ() { return this.z; }
    public Location getLocation() { return new Location(this.world, this.x, this.y, this.z); }
    public Chunk getChunk() { return this.world.getChunkAt(this.x >> 4, this.z >> 4); }
    public Block getRelative(int dx, int dy, int dz) { return this.world.getBlockAt(this.x + dx, this.y + dy, this.z + dz); }
    public Block getRelative(BlockFace face) { return getRelative(face, 1); }
    public Block getRelative(BlockFace face, int n) { return getRelative(face.getModX() * n, face.getModY() * n, face.getModZ() * n); }
    public boolean isEmpty() { return this.type.isAir(); }

    /** A snapshot of the block; a CreatureSpawner for spawners. */
    public BlockState getState() { return this.type == Material.SPAWNER ? new CreatureSpawner(this) : new BlockState(this); }

    @Override
    public String toString() {
        return "CraftBlock{pos=" + this.x + "," + this.y + "," + this.z + ",type=" + this.type + ",world=" + this.world.getName() + "}";
    }
}
