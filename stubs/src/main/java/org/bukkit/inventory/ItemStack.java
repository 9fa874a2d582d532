// Stand-in for the Bukkit API (host server): an item stack (type, amount, meta), YAML-serializable.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        if (stack.meta != null) this.meta = stack.meta.clone();
    }

    public Material getType() { return this.type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return this.amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return this.type.getMaxStackSize(); }

    private static ItemMeta emptyMeta(Material t) {
        if (t == Material.PLAYER_HEAD) return new SkullMeta();
        if (t == Material.ENCHANTED_BOOK) return new EnchantmentStorageMeta();
        return new ItemMeta();
    }

    /** A copy of the meta, of the kind the material asks for; null for air. */
    public ItemMeta getItemMeta() {
        if (this.type.isAir()) return null;
        ItemMeta empty = emptyMeta(this.type);
        if (this.meta == null) return empty;
        if (this.meta.getClass() == empty.getClass()) return this.meta.clone();
        Map<String, Object> m = this.meta.serialize();
        m.put("meta-type", empty.serialize().get("meta-type"));
        return ItemMeta.deserialize(m);
    }

    public boolean hasItemMeta() { return this.meta != null && !this.meta.equals(emptyMeta(this.type)); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true here, while Bukkit returns false when the meta does not fit the material.
        return true;
    }

    private ItemMeta metaOrEmpty() { return this.meta != null ? this.meta : emptyMeta(this.type); }

    /** Equal in everything but the amount. */
    public boolean isSimilar(ItemStack o) {
        return o != null && (o == this || (o.type == this.type && o.metaOrEmpty().equals(metaOrEmpty())));
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == this.amount && isSimilar((ItemStack) o); }

    @Override
    public int hashCode() { return 31 * (31 * this.type.hashCode() + this.amount) + metaOrEmpty().hashCode(); }

    @Override
    public ItemStack clone() { return new ItemStack(this); }

    @Override
    public String toString() { return "ItemStack{" + this.type + " x " + this.amount + (hasItemMeta() ? ", " + this.meta : "") + "}"; }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        // A fixed number here, unlike Bukkit, which writes the running server's data version.
        m.put("v", 1976);
        m.put("type", this.type.name());
        if (this.amount != 1) m.put("amount", this.amount);
        if (hasItemMeta()) m.put("meta", this.meta);
        return m;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        // The v entry is ignored here, while Bukkit reads it to upgrade older item data.
        Material type = Material.getMaterial(String.valueOf(args.get("type")));
        if (type == null) throw new IllegalArgumentException("Unknown material: " + args.get("type"));
        ItemStack s = new ItemStack(type, args.get("amount") instanceof Number ? ((Number) args.get("amount")).intValue() : 1);
        Object meta = args.get("meta");
        if (meta instanceof Map) meta = ConfigurationSerialization.deserializeObject(castMap(meta));
        if (meta instanceof ItemMeta) s.setItemMeta((ItemMeta) meta);
        return s;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ?> castMap(Object o) { return (Map<String, ?>) o; }
}
