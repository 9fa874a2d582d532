// Stand-in for the core library's YAML file: a YamlConfiguration bound to its file, with item, location and GUI readers.
package su.jupiter44.jcore.cfg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.jupiter44.jcore.utils.LocUT;
import su.jupiter44.jcore.utils.StringUT;

public class JYML extends YamlConfiguration {

    private final File file;

    public JYML(File file) {
        this.file = file;
        if (!file.exists()) return;
        try {
            this.load(file);
        }
        catch (IOException | InvalidConfigurationException e) {
            System.err.println("Unable to load " + file + ": " + e.getMessage());
        }
    }

    /** Every .yml file of the folder, sorted by name; none when the folder is missing. */
    public static List<JYML> getFilesFolder(String folder) {
        List<JYML> list = new ArrayList<>();
        File[] files = new File(folder).listFiles((dir, name) -> name.toLowerCase().endsWith(".yml"));
        if (files == null) return list;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile()) list.add(new JYML(f));
        }
        return list;
    }

    public File getFile() {
        return this.file;
    }

    /** Writes the file (and its folders); false when that fails. */
    public boolean save() {
        try {
            File dir = this.file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            this.save(this.file);
            return true;
        }
        catch (IOException e) {
            System.err.println("Unable to save " + this.file + ": " + e.getMessage());
            return false;
        }
    }

    public void addMissing(String path, Object value) {
        if (!this.contains(path)) this.set(path, value);
    }

    /** Keys of the section at the path; empty when there is none. */
    public Set<String> getSection(String path) {
        ConfigurationSection section = this.getConfigurationSection(path);
        return section == null ? Collections.emptySet() : section.getKeys(false);
    }

    /** A list of numbers or a comma-separated string ("1,2,3"); entries that are no number are skipped. */
    public int[] getIntArray(String path) {
        Object o = this.get(path);
        List<String> raw = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<?>) o) raw.add(String.valueOf(e));
        }
        else if (o != null) {
            raw.addAll(Arrays.asList(String.valueOf(o).split(",")));
        }
        List<Integer> ints = new ArrayList<>();
        for (String s : raw) {
            try {
                ints.add(Integer.parseInt(s.trim()));
            }
            catch (NumberFormatException ignored) {
            }
        }
        return ints.stream().mapToInt(Integer::intValue).toArray();
    }

    /** A location stored as "world,x,y,z,yaw,pitch"; null when missing or the world is not loaded. */
    public Location getLocation(String path) {
        return LocUT.deserialize(this.getString(path));
    }

    public void setLocation(String path, Location loc) {
        this.set(path, loc == null ? null : LocUT.serialize(loc));
    }

    public ItemStack getItemFromSection(String path) {
        return this.readItem(dot(path), null);
    }

    public void saveItemToSection(String path, ItemStack item) {
        String sec = path.endsWith(".") ? path.substring(0, path.length() - 1) : path;
        if (!sec.isEmpty()) this.set(sec, null);
        if (item == null) return;
        String p = dot(sec);
        this.set(p + "material", item.getType().name());
        if (item.getAmount() != 1) this.set(p + "amount", item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        if (meta.hasDisplayName()) this.set(p + "name", meta.getDisplayName());
        if (meta.hasLore()) this.set(p + "lore", meta.getLore());
        for (Map.Entry<Enchantment, Integer> e : meta.getEnchants().entrySet()) {
            this.set(p + "enchants." + e.getKey().getKey().getKey(), e.getValue());
        }
        List<String> flags = new ArrayList<>();
        for (ItemFlag f : meta.getItemFlags()) flags.add(f.name());
        if (!flags.isEmpty()) this.set(p + "item-flags", flags);
    }

    /**
     * Reads a GUI item (see GUI-FORMAT.md); its type is a constant of the given enum, else of
     * ContentType, else null. Null when the section has no valid material.
     */
    @SuppressWarnings("rawtypes")
    public JGItem getGUIv3ItemFromSection(String path, Class<? extends Enum> clazz) {
        String p = dot(path);
        ItemStack item = this.readItem(p, null);
        if (item == null) return null;
        String sec = p.substring(0, p.length() - 1);
        String id = sec.substring(sec.lastIndexOf('.') + 1);

        String typeName = this.getString(p + "type");
        Enum<?> type = enumOf(clazz, typeName);
        if (type == null) type = enumOf(ContentType.class, typeName);

        Map<Integer, ItemStack> frames = new TreeMap<>();
        for (String key : this.getSection(p + "animation")) {
            try {
                ItemStack frame = this.readItem(p + "animation." + key + ".", item);
                if (frame != null) frames.put(Integer.parseInt(key.trim()), frame);
            }
            catch (NumberFormatException ignored) {
            }
        }
        return new JGItem(id, type, this.getIntArray(p + "slots"), item, frames);
    }

    private static Enum<?> enumOf(Class<?> clazz, String name) {
        if (name == null) return null;
        for (Object c : clazz.getEnumConstants()) {
            if (((Enum<?>) c).name().equalsIgnoreCase(name.trim())) return (Enum<?>) c;
        }
        return null;
    }

    private static String dot(String path) {
        return path.isEmpty() || path.endsWith(".") ? path : path + ".";
    }

    /** Reads material, amount, name, lore, enchants, enchanted and item-flags; missing parts come from base. */
    private ItemStack readItem(String p, ItemStack base) {
        String matName = this.getString(p + "material");
        Material mat = matName != null ? Material.getMaterial(matName.trim().toUpperCase())
                : (base != null ? base.getType() : null);
        if (mat == null) return null;
        ItemStack item = new ItemStack(mat, Math.max(1, this.getInt(p + "amount", base != null ? base.getAmount() : 1)));
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;
        ItemMeta baseMeta = base != null ? base.getItemMeta() : null;

        String name = this.getString(p + "name");
        if (name != null) meta.setDisplayName(StringUT.color(name));
        else if (baseMeta != null && baseMeta.hasDisplayName()) meta.setDisplayName(baseMeta.getDisplayName());

        if (this.contains(p + "lore")) meta.setLore(StringUT.color(this.getStringList(p + "lore")));
        else if (baseMeta != null && baseMeta.hasLore()) meta.setLore(baseMeta.getLore());

        for (String key : this.getSection(p + "enchants")) {
            Enchantment en = Enchantment.getByKey(NamespacedKey.minecraft(key.toLowerCase()));
            if (en != null) meta.addEnchant(en, this.getInt(p + "enchants." + key, 1), true);
        }
        if (this.getBoolean(p + "enchanted")) {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        for (String flag : this.getStringList(p + "item-flags")) {
            try {
                meta.addItemFlags(ItemFlag.valueOf(flag.trim().toUpperCase()));
            }
            catch (IllegalArgumentException ignored) {
            }
        }
        item.setItemMeta(meta);
        return item;
    }
}
