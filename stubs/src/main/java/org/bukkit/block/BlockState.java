// Stand-in for the Bukkit API (host server): a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class BlockState {
    protected final Block block;
    private final Material original;
    private Material type;

    public BlockState(Block block) {
        this.block = block;
        this.original = block.getType();
        this.type = this.original;
    }

    public Block getBlock() { return this.block; }
    public Material getType() { return this.type; }
    public void setType(Material type) { this.type = type; }
    public World getWorld() { return this.block.getWorld(); }
    public int getX() { return this.block.getX(); }
    public int getY() { return this.block.getY(); }
    public int getZ() { return this.block.getZ(); }
    public Location getLocation() { return this.block.getLocation(); }
    public boolean update() { return update(false); }

    /** Fails when the block changed type since the snapshot, unless forced. */
    public boolean update(boolean force) {
        if (this.block.getType() != this.original && !force) return false;
        this.block.setType(this.type);
        return true;
    }
}
