// Stand-in for the Bukkit API (host server): plug-ins, their enabling, and the event bus (@EventHandler methods
// called by reflection, by priority, skipping cancelled events for ignoreCancelled).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public PluginManager(Server server) { this.server = server; }

    public Plugin getPlugin(String name) { return this.plugins.get(name.replace(' ', '_')); }
    public Plugin[] getPlugins() { return this.plugins.values().toArray(new Plugin[0]); }

    /** Adds the plug-in to the server's list (replacing one of the same name) and enables it. */
    public void enablePlugin(Plugin plugin) {
        // Unlike Bukkit, where loading a plug-in puts it in this list, here only enablePlugin adds
        // it.
        this.plugins.put(plugin.getName().replace(' ', '_'), plugin);
        if (plugin.isEnabled()) return;
        this.server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        setEnabled(plugin, true);
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        this.server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        setEnabled(plugin, false);
        this.server.getScheduler().cancelTasks(plugin);
        this.server.getServicesManager().unregisterAll(plugin);
        HandlerList.unregisterAll(plugin);
    }

    public void disablePlugins() {
        List<Plugin> list = new ArrayList<>(this.plugins.values());
        Collections.reverse(list);
        for (Plugin p : list) disablePlugin(p);
    }

    private void setEnabled(Plugin plugin, boolean enabled) {
        try {
            Method m = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
            m.setAccessible(true);
            m.invoke(plugin, enabled);
        } catch (Throwable t) {
            Throwable cause = t.getCause() != null ? t.getCause() : t;
            this.server.getLogger().log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ") + plugin.getDescription().getFullName() + " (Is it up to date?)", cause);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException here; this stub throws IllegalStateException.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                this.server.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + m + "\" in " + listener.getClass());
                continue;
            }
            m.setAccessible(true);
            handlerList(m.getParameterTypes()[0]).register(new RegisteredListener(listener, m, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }

    /** The HandlerList of the nearest class (from the given event class upwards) that declares getHandlerList(). */
    private static HandlerList handlerList(Class<?> c) {
        for (Class<?> k = c; k != null && Event.class.isAssignableFrom(k); k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException ignored) {
                // look further up
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("Unable to find handler list for event " + c.getName() + ". Static getHandlerList method required!");
    }

    /** Calls the handlers of the event's HandlerList (LOWEST..MONITOR); a handler's exception is logged. */
    public void callEvent(Event event) {
        // Bukkit rejects a synchronous event fired off the main thread and an asynchronous one
        // fired while holding the manager's lock; this stub makes no thread checks.
        for (RegisteredListener r : event.getHandlers().getRegisteredListeners()) {
            if (!r.getPlugin().isEnabled()) continue;
            try {
                r.callEvent(event);
            } catch (Throwable t) {
                this.server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + r.getPlugin().getDescription().getFullName(), t);
            }
        }
    }
}
