// Stand-in for the Bukkit API (host server): rain starts or stops in a world.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeatherChangeEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return this.cancel; }
    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final boolean to;

    /**
     * Drops the world, unlike Bukkit, which keeps it for getWorld.
     */
    public WeatherChangeEvent(World world, boolean to) {
        this.to = to;
    }

    public boolean toWeatherState() { return this.to; }
}
