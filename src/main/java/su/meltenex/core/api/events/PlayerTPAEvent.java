/*
 * Carries a teleport request from a sender to a target player through the Bukkit event system, so
 * listeners can inspect both players and cancel it.
 */
package su.meltenex.core.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

/**
 * Called when a player sends a teleport request; cancelling it drops the request.
 */
public class PlayerTPAEvent extends Event implements Cancellable {

    /**
     * One static list for all instances, returned by both getHandlers() and getHandlerList() as
     * Bukkit's event registration needs.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private Player sender;
    private Player target;

    /**
     * Both players are set once here and have no setters.
     */
    public PlayerTPAEvent(@NotNull Player sender, @NotNull Player target) {
        this.sender = sender;
        this.target = target;
    }

    @NotNull
    public Player getSender() {
        return this.sender;
    }

    @NotNull
    public Player getTarget() {
        return this.target;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    @NotNull
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
