// Stand-in for the Bukkit API (host server): an entity with health, air and attributes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    protected double health;
    private int air = 300, maxAir = 300;
    private boolean gliding;

    public LivingEntity(EntityType type, Location loc) {
        super(type, loc);
        for (Attribute a : Attribute.values()) this.attributes.put(a, new AttributeInstance(a));
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) { return this.attributes.get(attribute); }
    public double getHealth() { return this.health; }

    @Deprecated
    public double getMaxHealth() { return getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(); }

    /** Health 0 kills the entity (a player's death fires PlayerDeathEvent). */
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
        this.health = health;
        if (health == 0 && !this.dead) die();
    }

    /** Death: EntityDeathEvent, then the drops fall and the entity leaves the world. */
    void die() {
        // The drop list starts empty, so nothing falls unless a listener adds items, where the
        // server fills it with the mob's loot and equipment.
        EntityDeathEvent e = new EntityDeathEvent(this, new ArrayList<ItemStack>());
        server().getPluginManager().callEvent(e);
        for (ItemStack i : e.getDrops()) getWorld().dropItem(getLocation(), i);
        remove();
    }

    /** Damage with cause CUSTOM (an EntityDamageEvent that listeners may cancel). */
    public void damage(double amount) { server().hurt(this, EntityDamageEvent.DamageCause.CUSTOM, amount); }

    public int getRemainingAir() { return this.air; }
    public void setRemainingAir(int ticks) { this.air = Math.min(ticks, this.maxAir); }
    public int getMaximumAir() { return this.maxAir; }
    public boolean isGliding() { return this.gliding; }
    public void setGliding(boolean gliding) { this.gliding = gliding; }
    /**
     * A fixed value, 1.62 for players and 1.0 for every other type, whereas the server's eye
     * height depends on the entity type and pose.
     */
    public double getEyeHeight() { return getType() == EntityType.PLAYER ? 1.62 : 1.0; }
    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }

    /** The first block along the look direction (yaw/pitch) from the eyes that is not transparent (null: air). */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Block b = eye.getBlock();
        for (double d = 0; d <= Math.min(maxDistance, 120); d += 0.05) {
            b = eye.getWorld().getBlockAt(eye.clone().add(dx * d, dy * d, dz * d));
            if (transparent == null ? !b.getType().isAir() : !transparent.contains(b.getType())) return b;
        }
        return b;
    }
}
