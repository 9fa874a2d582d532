// Stand-in for the Bukkit API (host server): custom tags kept on an item meta (primitive values by key).
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        if (key == null || type == null || value == null) throw new IllegalArgumentException("key, type and value may not be null");
        this.values.put(key, value);
    }

    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
        return type.getPrimitiveType().isInstance(this.values.get(key));
    }

    @SuppressWarnings("unchecked")
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        Object v = this.values.get(key);
        if (v == null) return null;
        if (!type.getPrimitiveType().isInstance(v)) throw new IllegalArgumentException("The found tag instance cannot store " + type.getPrimitiveType().getSimpleName() + " as it is a " + v.getClass().getSimpleName());
        return (Z) v;
    }

    public void remove(NamespacedKey key) { this.values.remove(key); }
    public boolean isEmpty() { return this.values.isEmpty(); }
    public Set<NamespacedKey> getKeys() { return new LinkedHashSet<>(this.values.keySet()); }

    @Override
    public boolean equals(Object o) { return o instanceof PersistentDataContainer && ((PersistentDataContainer) o).values.equals(this.values); }

    @Override
    public int hashCode() { return this.values.hashCode(); }
}
