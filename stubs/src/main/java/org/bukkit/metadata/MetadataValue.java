// Stand-in for the Bukkit API (host server): a value attached to an entity under a key, owned by a plug-in.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public abstract class MetadataValue {
    private final Plugin owningPlugin;

    protected MetadataValue(Plugin owningPlugin) {
        this.owningPlugin = owningPlugin;
    }

    public Plugin getOwningPlugin() { return this.owningPlugin; }
}
