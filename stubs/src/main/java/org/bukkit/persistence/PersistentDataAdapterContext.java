// Stand-in for the Bukkit API (host server): the context handed to custom PersistentDataTypes.
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {
    PersistentDataContainer newPersistentDataContainer();
}
