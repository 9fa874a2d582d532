package su.meltenex.core.modules.rtp;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;

/**
 * Random teleport bounds in one world (corners in any order, both inclusive).
 */
public class Square {
    private final int minX, maxX, minZ, maxZ;
    private final World world;

    public Square(int x1, int x2, int z1, int z2, @NotNull World world) {
        this.minX = Math.min(x1, x2);
        this.maxX = Math.max(x1, x2);
        this.minZ = Math.min(z1, z2);
        this.maxZ = Math.max(z1, z2);
        this.world = world;
    }

    /**
     * A random column's spot on its top block: the block at the spot is the one above the top.
     */
    @NotNull
    public Location getRandomLoc() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        // The upper bound of nextInt is exclusive, so +1 makes the max reachable. For example,
        // corners 10 and -10 give x in -10..10.
        int x = r.nextInt(this.minX, this.maxX + 1);
        int z = r.nextInt(this.minZ, this.maxZ + 1);
        // +0.5 puts the spot in the middle of the block.
        return new Location(this.world, x + 0.5, this.world.getHighestBlockYAt(x, z), z + 0.5);
    }
}
