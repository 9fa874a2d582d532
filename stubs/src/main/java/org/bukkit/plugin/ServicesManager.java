// Stand-in for the Bukkit API (host server): services (e.g. Vault's Permission or Economy) provided by plug-ins.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ServicesManager {
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        this.providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    public void unregisterAll(Plugin plugin) { this.providers.removeIf(r -> r.getPlugin() == plugin); }
    public void unregister(Class<?> service, Object provider) { this.providers.removeIf(r -> r.getService() == service && r.getProvider() == provider); }

    /** The highest-priority provider (the first registered among equals). */
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) this.providers.stream().filter(r -> r.getService() == service)
                .max(Comparator.comparing((RegisteredServiceProvider<?> r) -> r.getPriority()).thenComparing(r -> -this.providers.indexOf(r))).orElse(null);
    }
}
