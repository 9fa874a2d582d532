// Stand-in for the Bukkit API (host server): an object written into YAML as a map (with a "==" type key).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
