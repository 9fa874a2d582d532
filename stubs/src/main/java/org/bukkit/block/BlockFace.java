// Stand-in for the Bukkit API (host server): block faces / directions.
package org.bukkit.block;

public enum BlockFace {
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0), SELF(0, 0, 0);

    private final int modX, modY, modZ;

    BlockFace(int x, int y, int z) {
        this.modX = x;
        this.modY = y;
        this.modZ = z;
    }

    public int getModX() { return this.modX; }
    public int getModY() { return this.modY; }
    public int getModZ() { return this.modZ; }
}
