// Stand-in for the Bukkit API (host server): the meta of leather armour (its colour).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private static final Color DEFAULT = Color.fromRGB(0xA06540);

    @Override
    protected String metaType() { return "LEATHER_ARMOR"; }

    public Color getColor() { return this.color == null ? DEFAULT : this.color; }
    public void setColor(Color color) { this.color = DEFAULT.equals(color) ? null : color; }
}
