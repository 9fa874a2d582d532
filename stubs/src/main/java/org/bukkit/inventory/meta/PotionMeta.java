// Stand-in for the Bukkit API (host server): the meta of a potion (base potion, custom effects, colour).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    @Override
    protected String metaType() { return "POTION"; }

    public PotionData getBasePotionData() { return this.potion == null ? new PotionData(PotionType.UNCRAFTABLE) : this.potion; }
    public void setBasePotionData(PotionData data) { this.potion = data; }
    public boolean hasCustomEffects() { return !this.effects.isEmpty(); }
    public List<PotionEffect> getCustomEffects() { return new ArrayList<>(this.effects); }
    public boolean hasCustomEffect(PotionEffectType type) { return this.effects.stream().anyMatch(e -> e.getType() == type); }

    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        if (hasCustomEffect(effect.getType())) {
            if (!overwrite) return false;
            removeCustomEffect(effect.getType());
        }
        return this.effects.add(effect);
    }

    public boolean removeCustomEffect(PotionEffectType type) { return this.effects.removeIf(e -> e.getType() == type); }

    public boolean clearCustomEffects() {
        boolean had = hasCustomEffects();
        this.effects.clear();
        return had;
    }

    public boolean hasColor() { return this.color != null; }
    public Color getColor() { return this.color; }
    public void setColor(Color color) { this.color = color; }
}
