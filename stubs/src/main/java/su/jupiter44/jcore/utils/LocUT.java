// Stand-in for the core library's location strings: "world,x,y,z,yaw,pitch".
package su.jupiter44.jcore.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class LocUT {

    public static String serialize(Location loc) {
        if (loc == null || loc.getWorld() == null) return "";
        return loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ()
                + "," + loc.getYaw() + "," + loc.getPitch();
    }

    /** Null for a malformed string or a world that is not loaded; yaw and pitch may be left out. */
    public static Location deserialize(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        if (parts.length < 4) return null;
        World world = Bukkit.getWorld(parts[0].trim());
        if (world == null) return null;
        try {
            double x = Double.parseDouble(parts[1].trim());
            double y = Double.parseDouble(parts[2].trim());
            double z = Double.parseDouble(parts[3].trim());
            float yaw = parts.length > 4 ? Float.parseFloat(parts[4].trim()) : 0F;
            float pitch = parts.length > 5 ? Float.parseFloat(parts[5].trim()) : 0F;
            return new Location(world, x, y, z, yaw, pitch);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }
}
