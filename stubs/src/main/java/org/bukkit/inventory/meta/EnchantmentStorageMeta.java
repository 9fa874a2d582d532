// Stand-in for the Bukkit API (host server): the meta of an enchanted book (stored enchants).
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
    @Override
    protected String metaType() { return "ENCHANTED"; }

    public boolean addStoredEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { return addTo(this.stored, e, level, ignoreLevelRestriction); }
    public boolean removeStoredEnchant(Enchantment e) { return this.stored.remove(e) != null; }
}
