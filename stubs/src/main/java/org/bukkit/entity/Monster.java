// Stand-in for the Bukkit API (host server): hostile mobs.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends Mob {
    public Monster(EntityType type, Location loc) { super(type, loc); }
}
