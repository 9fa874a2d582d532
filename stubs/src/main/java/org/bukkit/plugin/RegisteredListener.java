// Stand-in for the Bukkit API (host server): one @EventHandler method of a listener, registered for a plug-in.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final Method method;
    private final EventPriority priority;
    private final Plugin plugin;
    private final boolean ignoreCancelled;

    public RegisteredListener(Listener listener, Method method, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener;
        this.method = method;
        this.priority = priority;
        this.plugin = plugin;
        this.ignoreCancelled = ignoreCancelled;
    }

    public Listener getListener() { return this.listener; }
    public Plugin getPlugin() { return this.plugin; }
    public EventPriority getPriority() { return this.priority; }

    /** Calls the handler when its parameter accepts the event (and, with ignoreCancelled, the event is not cancelled). */
    public void callEvent(Event event) throws Throwable {
        if (this.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
        if (!this.method.getParameterTypes()[0].isInstance(event)) return;
        try {
            this.method.invoke(this.listener, event);
        } catch (InvocationTargetException e) {
            // Rethrows the handler's own exception, unlike Bukkit, which wraps it in an
            // EventException.
            throw e.getCause();
        }
    }
}
