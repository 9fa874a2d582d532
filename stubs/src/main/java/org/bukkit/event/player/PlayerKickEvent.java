// Stand-in for the Bukkit API (host server): a player is about to be kicked.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return this.cancel; }
    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private String leaveMessage, kickReason;

    public PlayerKickEvent(Player who, String kickReason, String leaveMessage) {
        super(who);
        this.kickReason = kickReason;
        this.leaveMessage = leaveMessage;
    }

    public String getReason() { return this.kickReason; }
    public String getLeaveMessage() { return this.leaveMessage; }
}
