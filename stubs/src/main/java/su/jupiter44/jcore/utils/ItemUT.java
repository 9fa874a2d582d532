// Stand-in for the core library's item helpers: string tags in the item's PersistentDataContainer, item names.
package su.jupiter44.jcore.utils;

import java.util.Locale;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ItemUT {

    @SuppressWarnings("deprecation")
    private static NamespacedKey key(String key) {
        return new NamespacedKey("jcore", key.toLowerCase(Locale.ROOT));
    }

    public static ItemStack addTag(ItemStack item, String key, String value) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;
        meta.getPersistentDataContainer().set(key(key), PersistentDataType.STRING, value);
        item.setItemMeta(meta);
        return item;
    }

    /** The tag's value, or "" when the item has none. */
    public static String getStrTag(ItemStack item, String key) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return "";
        String value = meta.getPersistentDataContainer().get(key(key), PersistentDataType.STRING);
        return value == null ? "" : value;
    }

    public static ItemStack delTag(ItemStack item, String key) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;
        meta.getPersistentDataContainer().remove(key(key));
        item.setItemMeta(meta);
        return item;
    }

    /** The display name, else the material name in words ("DIAMOND_SWORD" -> "Diamond Sword"). */
    public static String getItemName(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasDisplayName()) return meta.getDisplayName();
        StringBuilder b = new StringBuilder();
        for (String w : item.getType().name().toLowerCase(Locale.ROOT).split("_")) {
            if (w.isEmpty()) continue;
            if (b.length() > 0) b.append(' ');
            b.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return b.toString();
    }
}
