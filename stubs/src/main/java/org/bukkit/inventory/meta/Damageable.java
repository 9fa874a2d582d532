// Stand-in for the Bukkit API (host server): an item meta with damage (every meta is one here).
package org.bukkit.inventory.meta;

public interface Damageable {
    int getDamage();
    void setDamage(int damage);
}
