/*
 * Writes typed custom tags into an item's persistent data container and hands the tagged item
 * back. Each setter funnels through one generic writer that reads the meta, stores the value under
 * a namespaced key, and writes the meta back; the caller fetches the result with getItem.
 */
package su.meltenex.core.libs.nbt;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import su.meltenex.core.SunLight;

/**
 * Custom tags on a copy of an item, kept in its persistent data under the plugin's namespace.
 */
public class NBTItem {

    /**
     * A private copy that every setter modifies in place.
     */
    private ItemStack item;

    public NBTItem(@NotNull ItemStack item) {
        // Cloning here means the stack passed in is never altered by the setters.
        this.item = item.clone();
    }

    private <T> void set(String key, PersistentDataType<T, T> type, T value) {
        ItemMeta meta = this.item.getItemMeta();
        // Items without meta, such as air, silently get no tag.
        if (meta == null) return;
        // Keys are lower-cased, so "Price" and "price" write the same tag; setItemMeta is needed
        // afterwards because the meta is a separate copy.
        meta.getPersistentDataContainer().set(new NamespacedKey(SunLight.getInstance(), key.toLowerCase()), type, value);
        this.item.setItemMeta(meta);
    }

    public void setBoolean(@NotNull String key, boolean value) {
        // A boolean is stored as the byte 1 or 0, so reading it back as a byte gives those
        // numbers.
        this.set(key, PersistentDataType.BYTE, (byte) (value ? 1 : 0));
    }

    public void setByte(@NotNull String key, byte value) {
        this.set(key, PersistentDataType.BYTE, value);
    }

    public void setDouble(@NotNull String key, double value) {
        this.set(key, PersistentDataType.DOUBLE, value);
    }

    public void setString(@NotNull String key, @NotNull String value) {
        this.set(key, PersistentDataType.STRING, value);
    }

    @NotNull
    public ItemStack getItem() {
        // This is the held copy itself rather than a fresh clone, so calling a setter afterwards
        // changes the returned stack too.
        return this.item;
    }
}
