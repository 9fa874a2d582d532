// Stand-in for the Bukkit API (host server): the listeners registered for one event class, by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final EnumMap<EventPriority, List<RegisteredListener>> slots = new EnumMap<>(EventPriority.class);

    public HandlerList() {
        for (EventPriority p : EventPriority.values()) this.slots.put(p, new ArrayList<>());
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /**
     * Registering the same RegisteredListener twice simply adds it twice here, whereas Bukkit
     * throws IllegalStateException for a listener already registered at that priority.
     */
    public synchronized void register(RegisteredListener listener) { this.slots.get(listener.getPriority()).add(listener); }
    public synchronized void unregister(Listener listener) { for (List<RegisteredListener> l : this.slots.values()) l.removeIf(r -> r.getListener() == listener); }
    public synchronized void unregister(Plugin plugin) { for (List<RegisteredListener> l : this.slots.values()) l.removeIf(r -> r.getPlugin() == plugin); }

    /** LOWEST first, MONITOR last; registration order within a priority. */
    public synchronized RegisteredListener[] getRegisteredListeners() {
        List<RegisteredListener> all = new ArrayList<>();
        for (List<RegisteredListener> l : this.slots.values()) all.addAll(l);
        return all.toArray(new RegisteredListener[0]);
    }

    public static ArrayList<HandlerList> getHandlerLists() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    public static void unregisterAll() { for (HandlerList h : getHandlerLists()) for (List<RegisteredListener> l : h.slots.values()) synchronized (h) { l.clear(); } }
    public static void unregisterAll(Plugin plugin) { for (HandlerList h : getHandlerLists()) h.unregister(plugin); }
    public static void unregisterAll(Listener listener) { for (HandlerList h : getHandlerLists()) h.unregister(listener); }
}
