// Stand-in for the Bukkit API (host server): water mobs.
package org.bukkit.entity;

import org.bukkit.Location;

public class WaterMob extends Mob {
    public WaterMob(EntityType type, Location loc) { super(type, loc); }
}
