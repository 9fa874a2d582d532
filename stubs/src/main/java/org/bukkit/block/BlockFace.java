// Stand-in for the Bukkit API (host server): block faces / directions.
package org.bukkit.block;

public enum BlockFace {
    SELF(0, 0, 0);

    private final int modX, modY, modZ;

    BlockFace(int x, int y, int z) {
        this.modX = x;
        this.modY = y;
        this.modZ = z;
    }
}
