// Stand-in for the Bukkit API (host server): a block of a world (held by the world once touched).
package org.bukkit.block;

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
    /**
     * applyPhysics is ignored; Bukkit updates neighbouring blocks when it is true.
     */
    public void setType(Material type, boolean applyPhysics) { this.type = type; }
    public int getY() { return this.y; }
    public Location getLocation() { return new Location(this.world, this.x, this.y, this.z); }

    /** A snapshot of the block; a CreatureSpawner for spawners. */
    public BlockState getState() { return this.type == Material.SPAWNER ? new CreatureSpawner(this) : new BlockState(this); }

    @Override
    public String toString() {
        return "CraftBlock{pos=" + this.x + "," + this.y + "," + this.z + ",type=" + this.type + ",world=" + this.world.getName() + "}";
    }
}
