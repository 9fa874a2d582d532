// Stand-in for the Bukkit API (host server): phantoms.
package org.bukkit.entity;

import org.bukkit.Location;

public class Phantom extends Mob {
    public Phantom(EntityType type, Location loc) { super(type, loc); }
}
