// Stand-in for the Bukkit API (host server): a lightning bolt.
package org.bukkit.entity;

import org.bukkit.Location;

public class LightningStrike extends Entity {
    public LightningStrike(Location loc) { super(EntityType.LIGHTNING, loc); }
}
