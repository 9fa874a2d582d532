// Stand-in for the Bukkit API (host server): an item lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {
    public Item(Location loc) {
        super(EntityType.DROPPED_ITEM, loc);
    }
}
