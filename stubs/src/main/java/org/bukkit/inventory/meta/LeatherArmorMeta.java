// Stand-in for the Bukkit API (host server): the meta of leather armour (its colour).
package org.bukkit.inventory.meta;

public class LeatherArmorMeta extends ItemMeta {
    @Override
    protected String metaType() { return "LEATHER_ARMOR"; }
}
