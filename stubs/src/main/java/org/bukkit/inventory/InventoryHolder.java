// Stand-in for the Bukkit API (host server): something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
