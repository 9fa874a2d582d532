// Stand-in for the Bukkit API (host server): potion effect types.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();
    public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED"), SLOW = new PotionEffectType(2, "SLOW"),
        FAST_DIGGING = new PotionEffectType(3, "FAST_DIGGING"), SLOW_DIGGING = new PotionEffectType(4, "SLOW_DIGGING"),
        INCREASE_DAMAGE = new PotionEffectType(5, "INCREASE_DAMAGE"), HEAL = new PotionEffectType(6, "HEAL"),
        HARM = new PotionEffectType(7, "HARM"), JUMP = new PotionEffectType(8, "JUMP"),
        CONFUSION = new PotionEffectType(9, "CONFUSION"), REGENERATION = new PotionEffectType(10, "REGENERATION"),
        DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE"), FIRE_RESISTANCE = new PotionEffectType(12, "FIRE_RESISTANCE"),
        WATER_BREATHING = new PotionEffectType(13, "WATER_BREATHING"), INVISIBILITY = new PotionEffectType(14, "INVISIBILITY"),
        BLINDNESS = new PotionEffectType(15, "BLINDNESS"), NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION"),
        HUNGER = new PotionEffectType(17, "HUNGER"), WEAKNESS = new PotionEffectType(18, "WEAKNESS"),
        POISON = new PotionEffectType(19, "POISON"), WITHER = new PotionEffectType(20, "WITHER"),
        HEALTH_BOOST = new PotionEffectType(21, "HEALTH_BOOST"), ABSORPTION = new PotionEffectType(22, "ABSORPTION"),
        SATURATION = new PotionEffectType(23, "SATURATION"), GLOWING = new PotionEffectType(24, "GLOWING"),
        LEVITATION = new PotionEffectType(25, "LEVITATION"), LUCK = new PotionEffectType(26, "LUCK"),
        UNLUCK = new PotionEffectType(27, "UNLUCK"), SLOW_FALLING = new PotionEffectType(28, "SLOW_FALLING"),
        CONDUIT_POWER = new PotionEffectType(29, "CONDUIT_POWER"), DOLPHINS_GRACE = new PotionEffectType(30, "DOLPHINS_GRACE"),
        BAD_OMEN = new PotionEffectType(31, "BAD_OMEN"), HERO_OF_THE_VILLAGE = new PotionEffectType(32, "HERO_OF_THE_VILLAGE");

    private final int id;
    private final String name;

    private PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
        BY_NAME.put(name, this);
    }

    @Deprecated
    public int getId() { return this.id; }
    public String getName() { return this.name; }

    public static PotionEffectType getByName(String name) { return BY_NAME.get(name.toUpperCase(java.util.Locale.ROOT)); }

    @Deprecated
    public static PotionEffectType getById(int id) {
        for (PotionEffectType t : BY_NAME.values()) if (t.id == id) return t;
        return null;
    }

    public static PotionEffectType[] values() { return BY_NAME.values().toArray(new PotionEffectType[0]); }

    @Override
    public String toString() { return "PotionEffectType[" + this.id + ", " + this.name + "]"; }
}
