// Stand-in for the Bukkit API (host server): a metadata value that does not change.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue extends MetadataValue {
    /**
     * Drops the value, unlike Bukkit's value().
     */
    public FixedMetadataValue(Plugin owningPlugin, Object value) { super(owningPlugin); }
}
