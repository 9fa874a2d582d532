// Stand-in for the Bukkit API (host server): the base potion of a potion item.
package org.bukkit.potion;

import java.util.Objects;

public final class PotionData {
    private final PotionType type;
    private final boolean extended, upgraded;

    public PotionData(PotionType type) { this(type, false, false); }

    public PotionData(PotionType type, boolean extended, boolean upgraded) {
        if (type == null) throw new IllegalArgumentException("Potion Type must not be null");
        if (extended && upgraded) throw new IllegalArgumentException("Potion cannot be both extended and upgraded");
        this.type = type;
        this.extended = extended;
        this.upgraded = upgraded;
    }

    public PotionType getType() { return this.type; }
    public boolean isExtended() { return this.extended; }
    public boolean isUpgraded() { return this.upgraded; }

    @Override
    public boolean equals(Object o) {
        return o instanceof PotionData && ((PotionData) o).type == this.type && ((PotionData) o).extended == this.extended
                && ((PotionData) o).upgraded == this.upgraded;
    }

    @Override
    public int hashCode() { return Objects.hash(this.type, this.extended, this.upgraded); }
}
