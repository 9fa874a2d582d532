// Stand-in for the Bukkit API (host server): ambient mobs (bats).
package org.bukkit.entity;

import org.bukkit.Location;

public class Ambient extends Mob {
    public Ambient(EntityType type, Location loc) { super(type, loc); }
}
