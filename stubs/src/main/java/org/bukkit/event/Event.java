// Stand-in for the Bukkit API (host server): the base of all events.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
    public abstract HandlerList getHandlers();

    public enum Result { DENY, DEFAULT, ALLOW }
}
