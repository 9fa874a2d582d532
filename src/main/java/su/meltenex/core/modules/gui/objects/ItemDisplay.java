/*
 * Describes one configured GUI icon and turns it into an ItemStack for a given player. The
 * constructor stores raw config strings. build first applies the name and lore with colour codes
 * and placeholders, then the enchant, flag and unbreakable settings. After that it adds the
 * optional skull, potion and leather colour touches, each of which depends on the material.
 * checkConditions is separate and lets callers decide whether the icon applies to a player before
 * building it.
 */
package su.meltenex.core.modules.gui.objects;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import su.meltenex.core.hooks.EHook;
import su.meltenex.core.modules.gui.GUIUtils;
import su.meltenex.core.utils.SunUT;

public class ItemDisplay {

    private String id;
    private String material;
    private String name;
    private List<String> lore;

    private String skull_hash;
    private String skull_owner;

    private boolean ench;
    private boolean noflags;

    private String potion;
    private String color;

    private List<String> conditions;

    public ItemDisplay(String id, String material, String name, List<String> lore, String skull_hash, String skull_owner, boolean ench, boolean noflags,
                        String potion, String color, List<String> conditions) {
        // The id is stored in lower case, and a null id throws a NullPointerException here.
        this.id = id.toLowerCase();
        setMaterial(material);
        setName(name);
        setLore(lore);
        setSkullHash(skull_hash);
        setSkullOwner(skull_owner);
        setEnchanted(ench);
        setHideFlags(noflags);
        setPotionEff(potion);
        setColor(color);
        setConditions(conditions);
    }

    public String getId() {
        return id;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public String getSkullHash() {
        return skull_hash;
    }

    public void setSkullHash(String skull_hash) {
        this.skull_hash = skull_hash;
    }

    public String getSkullOwner() {
        return skull_owner;
    }

    public void setSkullOwner(String skull_owner) {
        this.skull_owner = skull_owner;
    }

    public boolean isEnchanted() {
        return ench;
    }

    public void setEnchanted(boolean ench) {
        this.ench = ench;
    }

    public boolean hideFlags() {
        return noflags;
    }

    public void setHideFlags(boolean noflags) {
        this.noflags = noflags;
    }

    public String getPotionEff() {
        return potion;
    }

    public void setPotionEff(String potion) {
        this.potion = potion;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    /**
     * A null or empty condition list means the icon has no requirements, so every player passes
     * without GUIUtils being called.
     */
    public boolean checkConditions(Player p) {
        if (conditions != null && !conditions.isEmpty())
            return GUIUtils.checkConditions(p, conditions);
        else
            return true;
    }

    public ItemStack build(Player p) {

        // SunUT.buildItem resolves the material string. getItemMeta returns a copy, so every meta
        // edit below has to be written back with setItemMeta.
        ItemStack item = SunUT.buildItem(material);
        ItemMeta meta = item.getItemMeta();
        // The hook state is read once per build, so the name and every lore line make the same
        // choice.
        boolean papi = EHook.PLACEHOLDER_API.isEnabled();
        String playerName = p.getName();

        if (name != null && !name.isEmpty()) {
            String title = ChatColor.translateAlternateColorCodes('&', name);

            // Each text line goes through the same steps in order: '&' codes become colours, then
            // %player% becomes the viewer's name, then PlaceholderAPI bracket placeholders are
            // filled only when the hook is enabled.
            title = title.replace("%player%", playerName);

            if (papi)
                title = PlaceholderAPI.setBracketPlaceholders(p, title);

            meta.setDisplayName(title);
        }

        if (lore != null && !lore.isEmpty()) {
            List<String> lines = new ArrayList<>();

            for (String s : lore) {
                s = ChatColor.translateAlternateColorCodes('&', s);

                s = s.replace("%player%", playerName);

                if (papi) {
                    s = PlaceholderAPI.setBracketPlaceholders(p, s);
                }

                lines.add(s);
            }

            meta.setLore(lines);
        }

        // The true flag lets the level-1 enchant bypass level restrictions. noflags adds every
        // ItemFlag value, which also hides that enchant.
        if (ench)
            meta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        if (noflags)
            meta.addItemFlags(ItemFlag.values());

        // Every built icon is made unbreakable, whatever the config says.
        meta.setUnbreakable(true);

        // The name, lore, enchant and flags are committed here, before the steps below. Each of
        // those steps re-reads the meta from the item and would otherwise drop these edits.
        item.setItemMeta(meta);

        // A skull hash wins over a skull owner. The owner is only applied when the material is
        // PLAYER_HEAD, and %player% in it is replaced with the viewer's name.
        if (skull_hash != null && !skull_hash.isEmpty()) {
            item = SunUT.getHashed(item, skull_hash);
        } else if (skull_owner != null && !skull_owner.isEmpty()) {
            if (item.getType() == Material.PLAYER_HEAD) {
                String owner = skull_owner.replace("%player%", playerName);
                SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
                skullMeta.setOwner(owner);
                item.setItemMeta(skullMeta);
            }
        }

        if (potion != null && !potion.isEmpty()) {
            // The name suffix matches POTION, SPLASH_POTION and LINGERING_POTION. An effect name
            // that getByName does not know is skipped, and a known one is added for 1 tick at
            // amplifier 1.
            if (item.getType().name().endsWith("POTION")) {
                PotionEffectType effectType = PotionEffectType.getByName(potion.toUpperCase());

                if (effectType != null) {
                    PotionMeta potionMeta = (PotionMeta) item.getItemMeta();
                    potionMeta.addCustomEffect(new PotionEffect(effectType, 1, 1), true);
                    item.setItemMeta(potionMeta);
                }


            }
        }

        if (color != null && !color.isEmpty()) {
            if (item.getType().name().startsWith("LEATHER_")) {
                // Colour is written as "r,g,b", so "255,0,0" gives red. Parsing stops at the first
                // bad or missing part and leaves the rest at 0: "255,x,9" gives 255,0,0 and "128"
                // gives 128,0,0.
                String[] parts = color.split(",");

                int r = 0;
                int g = 0;
                int b = 0;

                try {
                    r = Integer.parseInt(parts[0]);
                    g = Integer.parseInt(parts[1]);
                    b = Integer.parseInt(parts[2]);
                } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) { }

                Color leatherColor = Color.fromRGB(r, g, b);
                LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
                leatherMeta.setColor(leatherColor);
                item.setItemMeta(leatherMeta);
            }
        }
        return item;
    }
}
