// Stand-in for the Bukkit API (host server): the meta of an enchanted book (stored enchants).
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
    @Override
    protected String metaType() { return "ENCHANTED"; }

    public boolean hasStoredEnchants() { return !this.stored.isEmpty(); }
    public boolean hasStoredEnchant(Enchantment e) { return this.stored.containsKey(e); }
    public int getStoredEnchantLevel(Enchantment e) { return this.stored.getOrDefault(e, 0); }
    public Map<Enchantment, Integer> getStoredEnchants() { return new LinkedHashMap<>(this.stored); }
    public boolean addStoredEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { return addTo(this.stored, e, level, ignoreLevelRestriction); }
    public boolean removeStoredEnchant(Enchantment e) { return this.stored.remove(e) != null; }
}
