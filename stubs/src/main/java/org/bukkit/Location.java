// Stand-in for the Bukkit API (host server): a position in a world.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class Location implements Cloneable, ConfigurationSerializable {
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

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        if (this.world != null) m.put("world", this.world.getName());
        m.put("x", this.x);
        m.put("y", this.y);
        m.put("z", this.z);
        m.put("pitch", this.pitch);
        m.put("yaw", this.yaw);
        return m;
    }

    public static Location deserialize(Map<String, Object> m) {
        World w = null;
        if (m.containsKey("world")) {
            w = Bukkit.getWorld((String) m.get("world"));
            if (w == null) throw new IllegalArgumentException("unknown world");
        }
        return new Location(w, num(m, "x"), num(m, "y"), num(m, "z"), (float) num(m, "yaw"), (float) num(m, "pitch"));
    }

    private static double num(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }
}
