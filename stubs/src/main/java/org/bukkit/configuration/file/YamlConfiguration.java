// Stand-in for the Bukkit API (host server): YAML configuration on SnakeYAML; ConfigurationSerializable values are
// written as maps with a "==" type key and read back as objects.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setIndent(2);
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setAllowUnicode(true);
        String dump = new Yaml(o).dump(plain(this));
        // No header precedes the dump; Bukkit prepends the header set in the configuration's
        // options.
        return dump.equals("{}\n") ? "" : dump;
    }

    /** Sections and serializable objects as plain maps (objects get their "==" key first). */
    private static Object plain(Object v) {
        if (v instanceof ConfigurationSection) v = ((ConfigurationSection) v).getValues(false);
        if (v instanceof ConfigurationSerializable) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(((ConfigurationSerializable) v).getClass()));
            m.putAll(((ConfigurationSerializable) v).serialize());
            v = m;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) v).forEach((k, x) -> m.put(String.valueOf(k), plain(x)));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) v) l.add(plain(x));
            return l;
        }
        return v;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        // Leading comment lines are not kept as a header, as Bukkit's loader does.
        if (input == null) return;
        if (!(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        try {
            fill(this, (Map<?, ?>) build(input));
        } catch (IllegalArgumentException e) {
            throw new InvalidConfigurationException("Could not deserialize object", e);
        }
    }

    /** Maps with a "==" key become objects (innermost first). */
    @SuppressWarnings("unchecked")
    private static Object build(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) v).forEach((k, x) -> m.put(String.valueOf(k), build(x)));
            return m.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY) ? ConfigurationSerialization.deserializeObject(m) : m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) v) l.add(build(x));
            return l;
        }
        return v;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> input) {
        for (Map.Entry<?, ?> e : input.entrySet()) {
            if (e.getValue() instanceof Map) fill(section.createSection(e.getKey().toString()), (Map<?, ?>) e.getValue());
            else section.set(e.getKey().toString(), e.getValue());
        }
    }
}
