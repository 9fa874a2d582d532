// Stand-in for the Bukkit API (host server): RGB colours (leather armour, potions).
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public final class Color implements ConfigurationSerializable {
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb & 0xFFFFFF; }

    public static Color fromRGB(int red, int green, int blue) {
        for (int c : new int[] {red, green, blue}) if (c < 0 || c > 255) throw new IllegalArgumentException("Colour component out of range: " + c);
        return new Color(red << 16 | green << 8 | blue);
    }

    public int getRed() { return this.rgb >> 16 & 0xFF; }
    public int getGreen() { return this.rgb >> 8 & 0xFF; }
    public int getBlue() { return this.rgb & 0xFF; }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RED", getRed());
        m.put("BLUE", getBlue());
        m.put("GREEN", getGreen());
        return m;
    }

    public static Color deserialize(Map<String, Object> m) {
        return fromRGB(((Number) m.get("RED")).intValue(), ((Number) m.get("GREEN")).intValue(), ((Number) m.get("BLUE")).intValue());
    }

    @Override
    public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == this.rgb; }

    @Override
    public int hashCode() { return this.rgb; }

    @Override
    public String toString() { return "Color:[rgb0x" + Integer.toHexString(this.rgb).toUpperCase() + "]"; }
}
