// Stand-in for the Bukkit API (host server): item meta (name, lore, enchants, flags, damage, custom tags) and,
// for the sub-kinds, skull owner and stored enchants. YAML-serializable.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemMeta implements Cloneable, ConfigurationSerializable, Damageable {
    private static final List<PersistentDataType<?, ?>> PRIMITIVES = List.of(PersistentDataType.BYTE, PersistentDataType.DOUBLE, PersistentDataType.STRING);
    private static final String TAGS = "bdt";

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private int damage;
    private PersistentDataContainer pdc = new PersistentDataContainer();
    // used by the sub-kinds
    String owner;
    Map<Enchantment, Integer> stored = new LinkedHashMap<>();

    protected String metaType() { return "UNSPECIFIC"; }

    public boolean hasDisplayName() { return this.displayName != null && !this.displayName.isEmpty(); }
    public String getDisplayName() { return this.displayName == null ? "" : this.displayName; }
    public void setDisplayName(String name) { this.displayName = name == null || name.isEmpty() ? null : name; }
    public boolean hasLore() { return this.lore != null; }
    public List<String> getLore() { return this.lore == null ? null : new ArrayList<>(this.lore); }
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
    public int getEnchantLevel(Enchantment e) { return this.enchants.getOrDefault(e, 0); }
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(this.enchants); }
    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { return addTo(this.enchants, e, level, ignoreLevelRestriction); }
    public boolean removeEnchant(Enchantment e) { return this.enchants.remove(e) != null; }

    static boolean addTo(Map<Enchantment, Integer> map, Enchantment e, int level, boolean ignore) {
        if (!ignore && (level < 1 || level > e.getMaxLevel())) return false;
        Integer old = map.put(e, level);
        return old == null || old != level;
    }

    public void addItemFlags(ItemFlag... flags) { this.flags.addAll(List.of(flags)); }
    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(this.flags); }
    @Override
    public int getDamage() { return this.damage; }
    @Override
    public void setDamage(int damage) { this.damage = damage; }
    public PersistentDataContainer getPersistentDataContainer() { return this.pdc; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.lore = this.lore == null ? null : new ArrayList<>(this.lore);
            m.enchants = new LinkedHashMap<>(this.enchants);
            m.flags = EnumSet.copyOf(this.flags);
            m.pdc = new PersistentDataContainer();
            forEachTag(this.pdc, (k, t) -> copy(this.pdc, m.pdc, k, t));
            m.stored = new LinkedHashMap<>(this.stored);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    private static <T, Z> void copy(PersistentDataContainer from, PersistentDataContainer to, NamespacedKey k, PersistentDataType<T, Z> t) {
        to.set(k, t, from.get(k, t));
    }

    private static void forEachTag(PersistentDataContainer c, java.util.function.BiConsumer<NamespacedKey, PersistentDataType<?, ?>> f) {
        for (NamespacedKey k : c.getKeys()) for (PersistentDataType<?, ?> t : PRIMITIVES) if (c.has(k, t)) f.accept(k, t);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemMeta)) return false;
        ItemMeta m = (ItemMeta) o;
        return Objects.equals(this.displayName, m.displayName) && Objects.equals(this.lore, m.lore) && this.enchants.equals(m.enchants)
                && this.flags.equals(m.flags) && this.damage == m.damage && this.pdc.equals(m.pdc)
                && Objects.equals(this.owner, m.owner) && this.stored.equals(m.stored);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.displayName, this.lore, this.enchants, this.flags, this.damage, this.pdc, this.owner, this.stored);
    }

    @Override
    public String toString() { return metaType() + "_META:" + serialize(); }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("meta-type", metaType());
        if (this.displayName != null) m.put("display-name", this.displayName);
        if (this.lore != null) m.put("lore", new ArrayList<>(this.lore));
        if (!this.enchants.isEmpty()) m.put("enchants", names(this.enchants));
        if (!this.flags.isEmpty()) m.put("ItemFlags", this.flags.stream().map(Enum::name).collect(java.util.stream.Collectors.toList()));
        if (this.damage != 0) m.put("Damage", this.damage);
        if (!this.pdc.isEmpty()) {
            Map<String, Object> tags = new LinkedHashMap<>();
            // Each tag becomes a type letter, a colon and the value, so a byte 3 gives "b:3".
            // Bukkit writes these tags in its own tag text form instead, and deserialize below
            // reads back only this stub's form.
            forEachTag(this.pdc, (k, t) -> tags.put(k.toString(), TAGS.charAt(PRIMITIVES.indexOf(t)) + ":" + this.pdc.get(k, t)));
            m.put("PublicBukkitValues", tags);
        }
        if (this.owner != null) m.put("skull-owner", this.owner);
        if (!this.stored.isEmpty()) m.put("stored-enchants", names(this.stored));
        return m;
    }

    private static Map<String, Object> names(Map<Enchantment, Integer> map) {
        Map<String, Object> m = new LinkedHashMap<>();
        map.forEach((e, l) -> m.put(e.getName(), l));
        return m;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public static ItemMeta deserialize(Map<String, Object> m) {
        String type = String.valueOf(m.get("meta-type"));
        ItemMeta meta = type.equals("SKULL") ? new SkullMeta()
                : type.equals("ENCHANTED") ? new EnchantmentStorageMeta() : new ItemMeta();
        meta.setDisplayName((String) m.get("display-name"));
        if (m.get("lore") instanceof List) meta.setLore(((List<Object>) m.get("lore")).stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
        enchants(m.get("enchants"), meta.enchants);
        if (m.get("ItemFlags") instanceof List) for (Object f : (List<Object>) m.get("ItemFlags")) meta.flags.add(ItemFlag.valueOf(String.valueOf(f)));
        if (m.get("Damage") instanceof Number) meta.damage = ((Number) m.get("Damage")).intValue();
        if (m.get("PublicBukkitValues") instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) m.get("PublicBukkitValues")).entrySet()) {
                String[] k = e.getKey().split(":", 2);
                String v = String.valueOf(e.getValue());
                put(meta.pdc, new NamespacedKey(k[0], k[1]), TAGS.indexOf(v.charAt(0)), v.substring(2));
            }
        }
        meta.owner = (String) m.get("skull-owner");
        enchants(m.get("stored-enchants"), meta.stored);
        return meta;
    }

    @SuppressWarnings("unchecked")
    private static void enchants(Object o, Map<Enchantment, Integer> to) {
        if (!(o instanceof Map)) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
            Enchantment en = Enchantment.getByName(e.getKey());
            if (en != null) to.put(en, ((Number) e.getValue()).intValue());
        }
    }

    private static void put(PersistentDataContainer c, NamespacedKey k, int tag, String v) {
        switch (tag) {
            case 0: c.set(k, PersistentDataType.BYTE, Byte.parseByte(v)); break;
            case 1: c.set(k, PersistentDataType.DOUBLE, Double.parseDouble(v)); break;
            default: c.set(k, PersistentDataType.STRING, v);
        }
    }
}
