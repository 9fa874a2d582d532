// Stand-in for the Bukkit API (host server): a potion effect (type, duration in ticks, amplifier).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class PotionEffect implements ConfigurationSerializable {
    private final PotionEffectType type;
    private final int duration, amplifier;
    private final boolean ambient, particles, icon;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        if (type == null) throw new IllegalArgumentException("effect type cannot be null");
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
        this.icon = icon;
    }

    public PotionEffectType getType() { return this.type; }
    public int getDuration() { return this.duration; }
    public int getAmplifier() { return this.amplifier; }
    public boolean isAmbient() { return this.ambient; }
    public boolean hasParticles() { return this.particles; }
    public boolean hasIcon() { return this.icon; }

    @SuppressWarnings("deprecation")
    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("effect", this.type.getId());
        m.put("duration", this.duration);
        m.put("amplifier", this.amplifier);
        m.put("ambient", this.ambient);
        m.put("has-particles", this.particles);
        m.put("has-icon", this.icon);
        return m;
    }

    @SuppressWarnings("deprecation")
    public static PotionEffect deserialize(Map<String, Object> m) {
        return new PotionEffect(PotionEffectType.getById(((Number) m.get("effect")).intValue()), ((Number) m.get("duration")).intValue(),
                ((Number) m.get("amplifier")).intValue(), Boolean.TRUE.equals(m.get("ambient")), !Boolean.FALSE.equals(m.get("has-particles")),
                !Boolean.FALSE.equals(m.get("has-icon")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PotionEffect)) return false;
        PotionEffect e = (PotionEffect) o;
        return e.type == this.type && e.duration == this.duration && e.amplifier == this.amplifier && e.ambient == this.ambient
                && e.particles == this.particles && e.icon == this.icon;
    }

    @Override
    public int hashCode() { return Objects.hash(this.type, this.duration, this.amplifier, this.ambient, this.particles, this.icon); }

    @Override
    public String toString() { return this.type.getName() + (this.ambient ? ":(" : ":") + this.duration + "t-x" + this.amplifier + (this.ambient ? ")" : ""); }
}
