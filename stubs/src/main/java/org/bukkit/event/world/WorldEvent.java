// Stand-in for the Bukkit API (host server): an event about a world.
package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

public abstract class WorldEvent extends Event {
    /**
     * Drops the world, unlike Bukkit.
     */
    public WorldEvent(World world) {}
}
