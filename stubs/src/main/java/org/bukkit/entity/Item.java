// Stand-in for the Bukkit API (host server): an item lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    public Item(Location loc, ItemStack item) {
        super(EntityType.DROPPED_ITEM, loc);
    }
}
