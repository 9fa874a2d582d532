// Stand-in for the Bukkit API (host server): animals.
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends Mob {
    public Animals(EntityType type, Location loc) { super(type, loc); }
}
