// Stand-in for the Bukkit API (host server): a creature is about to spawn (cancel to prevent it).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return this.cancel; }
    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final SpawnReason reason;

    public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason reason) {
        super(spawnee);
        this.reason = reason;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) this.entity; }
    public Location getLocation() { return this.entity.getLocation(); }
    public SpawnReason getSpawnReason() { return this.reason; }

    /**
     * Only three spawn reasons exist here, while Bukkit's enum lists many more.
     */
    public enum SpawnReason {
        NATURAL, SPAWNER, CUSTOM
    }
}
