// Stand-in for the Bukkit API (host server): materials (a subset of the 1.14 constants).
package org.bukkit;

import java.util.Locale;

public enum Material {
    // solid blocks that are items
    STONE, GRASS_BLOCK, DIRT, BEDROCK, GLASS, SPAWNER, CHEST, CRAFTING_TABLE, ENCHANTING_TABLE, BEACON, BARRIER,
    COMMAND_BLOCK, PLAYER_HEAD,
    // blocks that are items but not solid
    LADDER(5), TRIPWIRE_HOOK(5),
    // blocks that are no items
    AIR(1), CAVE_AIR(1), VOID_AIR(1), WATER(1), LAVA(1),
    // items
    DIAMOND(4), EMERALD(4), GOLD_INGOT(4), STICK(4), PAPER(4), BOOK(4), ARROW(4), NETHER_STAR(4), CLOCK(4), COMPASS(4),
    NAME_TAG(4), LIME_DYE(4), GRAY_DYE(4), ITEM_FRAME(4), LAVA_BUCKET(4, 1), ENCHANTED_BOOK(4, 1),
    // food
    BREAD(4),
    // tools and weapons
    STONE_SWORD(4, 1), DIAMOND_SWORD(4, 1),
    // armour
    IRON_HELMET(4, 1), IRON_CHESTPLATE(4, 1), IRON_BOOTS(4, 1), DIAMOND_BOOTS(4, 1);

    // flags: 1 block, 2 solid, 4 item
    private final int flags;
    private final int maxStack;

    Material() { this(7, 64); }
    Material(int flags) { this(flags, 64); }
    Material(int flags, int maxStack) {
        this.flags = flags;
        this.maxStack = maxStack;
    }

    public boolean isSolid() { return (this.flags & 2) != 0; }
    public boolean isItem() { return (this.flags & 4) != 0; }
    public boolean isAir() { return this == AIR || this == CAVE_AIR || this == VOID_AIR; }
    public int getMaxStackSize() { return this.maxStack; }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A null name throws NullPointerException here; Bukkit rejects it with
     * IllegalArgumentException.
     */
    public static Material matchMaterial(String name) {
        String s = name.startsWith(NamespacedKey.MINECRAFT + ":") ? name.substring(10) : name;
        return getMaterial(s.toUpperCase(Locale.ENGLISH).replaceAll("\\s+", "_").replaceAll("\\W", ""));
    }
}
