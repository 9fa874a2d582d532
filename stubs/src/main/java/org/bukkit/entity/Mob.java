// Stand-in for the Bukkit API (host server): a mob (an entity that may target another).
package org.bukkit.entity;

import org.bukkit.Location;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(EntityType type, Location loc) { super(type, loc); }

    public LivingEntity getTarget() { return this.target; }
    public void setTarget(LivingEntity target) { this.target = target; }
}
