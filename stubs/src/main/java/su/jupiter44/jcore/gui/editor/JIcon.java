// Stand-in for the core library's item builder that is also a per-player GUI button.
package su.jupiter44.jcore.gui.editor;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.utils.StringUT;

public class JIcon extends JGItem {

    public JIcon(ItemStack item) {
        super(null, null, new int[0], item, Collections.emptyMap());
    }

    public JIcon(Material material) {
        this(new ItemStack(material));
    }

    /** Sets the display name, '&' colour codes translated. */
    public void setName(String name) {
        ItemStack item = this.getItem();
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        meta.setDisplayName(StringUT.color(name));
        item.setItemMeta(meta);
        this.setItem(item);
    }

    public ItemStack build() {
        return this.getItem();
    }
}
