// Stand-in for the Bukkit API (host server): a player starts or stops flying.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerToggleFlightEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return this.cancel; }
    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final boolean isFlying;

    public PlayerToggleFlightEvent(Player player, boolean isFlying) { super(player); this.isFlying = isFlying; }
    public boolean isFlying() { return this.isFlying; }
}
