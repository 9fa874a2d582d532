// Stand-in for the Bukkit API (host server): a position in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return this.world; }
    public Chunk getChunk() { return this.world.getChunkAt(this); }
    public Block getBlock() { return this.world.getBlockAt(this); }
    public double getX() { return this.x; }
    public double getY() { return this.y; }
    public double getZ() { return this.z; }
    public float getYaw() { return this.yaw; }
    public float getPitch() { return this.pitch; }
    public int getBlockX() { return (int) Math.floor(this.x); }
    public int getBlockY() { return (int) Math.floor(this.y); }
    public int getBlockZ() { return (int) Math.floor(this.z); }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public double distanceSquared(Location o) {
        if (o == null || o.world == null || this.world == null) throw new IllegalArgumentException("Cannot measure distance to a null world");
        if (o.world != this.world) throw new IllegalArgumentException("Cannot measure distance between " + this.world.getName() + " and " + o.world.getName());
        return (this.x - o.x) * (this.x - o.x) + (this.y - o.y) * (this.y - o.y) + (this.z - o.z) * (this.z - o.z);
    }

    public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }

    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location l = (Location) o;
        // Compares coordinates with ==, so 0.0 and -0.0 count as equal here, unlike Bukkit, which
        // compares their bit patterns.
        return l.world == this.world && l.x == this.x && l.y == this.y && l.z == this.z && l.yaw == this.yaw && l.pitch == this.pitch;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
    }

    @Override
    public String toString() {
        return "Location{world=" + this.world + ",x=" + this.x + ",y=" + this.y + ",z=" + this.z + ",pitch=" + this.pitch + ",yaw=" + this.yaw + "}";
    }
}
