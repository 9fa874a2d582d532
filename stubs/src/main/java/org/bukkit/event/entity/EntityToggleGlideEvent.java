// Stand-in for the Bukkit API (host server): an entity starts or stops gliding.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityToggleGlideEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return this.cancel; }
    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final boolean isGliding;

    public EntityToggleGlideEvent(LivingEntity who, boolean isGliding) { super(who); this.isGliding = isGliding; }
    public boolean isGliding() { return this.isGliding; }
}
