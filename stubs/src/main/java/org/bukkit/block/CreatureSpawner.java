// Stand-in for the Bukkit API (host server): the state of a mob spawner block.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private EntityType spawnedType;

    public CreatureSpawner(Block block) {
        super(block);
        this.spawnedType = block.spawnedType;
    }

    public EntityType getSpawnedType() { return this.spawnedType; }

    public void setSpawnedType(EntityType type) {
        if (type == null || !type.isSpawnable() || !type.isAlive()) throw new IllegalArgumentException("Can't spawn EntityType " + type + " from mobspawners!");
        this.spawnedType = type;
    }

    @Override
    public boolean update(boolean force) {
        if (!super.update(force)) return false;
        this.block.spawnedType = this.spawnedType;
        return true;
    }
}
