// Stand-in for the Bukkit API (host server): a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    protected final Block block;
    private final Material original;

    public BlockState(Block block) {
        this.block = block;
        this.original = block.getType();
    }

    public boolean update() { return update(false); }

    /** Fails when the block changed type since the snapshot, unless forced. */
    public boolean update(boolean force) {
        if (this.block.getType() != this.original && !force) return false;
        this.block.setType(this.original);
        return true;
    }
}
