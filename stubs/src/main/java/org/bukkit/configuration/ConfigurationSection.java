// Stand-in for the Bukkit API (host server): a section of a configuration (nested by '.' in paths), as Bukkit's
// MemorySection does it.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection parent;
    private final String path;

    /** A root section. */
    protected ConfigurationSection() {
        this.parent = null;
        this.path = "";
    }

    protected ConfigurationSection(ConfigurationSection parent, String name) {
        this.parent = parent;
        this.path = parent.path.isEmpty() ? name : parent.path + "." + name;
    }

    public ConfigurationSection getRoot() { return this.parent == null ? this : this.parent.getRoot(); }

    /**
     * Ignores deep here, so getKeys(true) lists only top-level keys; Bukkit's deep view also lists
     * nested paths such as "a.b".
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }

    /** Only the top level: no caller asks for a deep view. */
    public Map<String, Object> getValues(boolean deep) { return new LinkedHashMap<>(this.map); }

    public boolean contains(String path) { return get(path) != null; }
    public Object get(String path) { return get(path, null); }

    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        ConfigurationSection sec = this;
        // The separator is always '.', whereas Bukkit takes it from the root's options.
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            Object o = sec.map.get(parts[i]);
            if (!(o instanceof ConfigurationSection)) return def;
            sec = (ConfigurationSection) o;
        }
        Object v = sec.map.get(parts[parts.length - 1]);
        return v == null ? def : v;
    }

    private ConfigurationSection parentOf(String[] parts, boolean create) {
        ConfigurationSection sec = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object o = sec.map.get(parts[i]);
            if (!(o instanceof ConfigurationSection)) {
                if (!create) return null;
                o = new ConfigurationSection(sec, parts[i]);
                sec.map.put(parts[i], o);
            }
            sec = (ConfigurationSection) o;
        }
        return sec;
    }

    /** Null removes the value. */
    public void set(String path, Object value) {
        String[] parts = path.split("\\.", -1);
        ConfigurationSection sec = parentOf(parts, value != null);
        if (sec == null) return;
        if (value == null) sec.map.remove(parts[parts.length - 1]);
        else sec.map.put(parts[parts.length - 1], value);
    }

    public ConfigurationSection createSection(String path) {
        String[] parts = path.split("\\.", -1);
        ConfigurationSection sec = parentOf(parts, true);
        ConfigurationSection s = new ConfigurationSection(sec, parts[parts.length - 1]);
        sec.map.put(parts[parts.length - 1], s);
        return s;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object v = get(path, def);
        return v != null ? v.toString() : def;
    }

    public boolean isString(String path) { return get(path) instanceof String; }
    /**
     * This stub has no defaults: the one-argument getters fall back to 0, false or null, whereas
     * Bukkit's first consult the root's defaults.
     */
    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }
    public double getDouble(String path) { return getDouble(path, 0); }
    public double getDouble(String path, double def) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : def; }
    public long getLong(String path) { return getLong(path, 0); }
    public long getLong(String path, long def) { return get(path) instanceof Number ? ((Number) get(path)).longValue() : def; }
    public List<?> getList(String path) { return getList(path, null); }
    public List<?> getList(String path, List<?> def) { return get(path) instanceof List ? (List<?>) get(path) : def; }
    public boolean isList(String path) { return get(path) instanceof List; }

    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) for (Object o : list) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        return out;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    public ItemStack getItemStack(String path) { return getItemStack(path, null); }
    public ItemStack getItemStack(String path, ItemStack def) { return get(path) instanceof ItemStack ? (ItemStack) get(path) : def; }

    @Override
    public String toString() { return getClass().getSimpleName() + "[path='" + this.path + "', root='" + getRoot().getClass().getSimpleName() + "']"; }
}
