// Stand-in for the Bukkit API (host server): villagers and other NPC mobs.
package org.bukkit.entity;

import org.bukkit.Location;

public class NPC extends Mob {
    public NPC(EntityType type, Location loc) { super(type, loc); }
}
