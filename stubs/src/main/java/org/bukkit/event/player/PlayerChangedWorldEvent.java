// Stand-in for the Bukkit API (host server): a player arrived in another world.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerChangedWorldEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }

    /**
     * Unlike Bukkit, from is not kept.
     */
    public PlayerChangedWorldEvent(Player player, World from) {
        super(player);
    }
}
