// Stand-in for the Bukkit API (host server): turns "=="-typed maps back into objects (static deserialize(Map)).
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> ALIASES = new HashMap<>();

    static {
        registerClass(ItemStack.class);
        registerClass(ItemMeta.class, "ItemMeta");
    }

    protected ConfigurationSerialization() {}

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) { registerClass(clazz, clazz.getName()); }
    public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) { ALIASES.put(alias, clazz); }
    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) { return ALIASES.get(alias); }

    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        for (Map.Entry<String, Class<? extends ConfigurationSerializable>> e : ALIASES.entrySet()) {
            if (e.getValue() == clazz && !e.getKey().equals(clazz.getName())) return e.getKey();
        }
        for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) if (ALIASES.containsValue(c)) return getAlias(c.asSubclass(ConfigurationSerializable.class));
        return clazz.getName();
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Object alias = args.get(SERIALIZED_TYPE_KEY);
        if (alias == null) throw new IllegalArgumentException("Args doesn't contain type key ('" + SERIALIZED_TYPE_KEY + "')");
        Class<? extends ConfigurationSerializable> clazz = getClassByAlias(alias.toString());
        if (clazz == null) throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')");
        return deserializeObject(args, clazz);
    }

    /**
     * Only a static deserialize(Map) is tried, and failures throw; Bukkit also tries valueOf(Map)
     * and a Map constructor, then logs and returns null.
     */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args, Class<? extends ConfigurationSerializable> clazz) {
        try {
            return (ConfigurationSerializable) clazz.getDeclaredMethod("deserialize", Map.class).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalArgumentException("Could not call method '" + clazz.getName() + ".deserialize' of " + clazz + ": " + cause, cause);
        }
    }
}
