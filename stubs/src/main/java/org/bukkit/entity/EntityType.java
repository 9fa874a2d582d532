// Stand-in for the Bukkit API (host server): entity types (a subset), each with its entity class.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(Item.class, false), ARMOR_STAND(LivingEntity.class, true), LIGHTNING(LightningStrike.class, false),
    PLAYER(Player.class, false),
    ZOMBIE(Monster.class, true), SKELETON(Monster.class, true), CREEPER(Monster.class, true), SPIDER(Monster.class, true),
    CAVE_SPIDER(Monster.class, true), ENDERMAN(Monster.class, true), WITCH(Monster.class, true), BLAZE(Monster.class, true),
    ZOMBIE_PIGMAN(Monster.class, true), WITHER_SKELETON(Monster.class, true), HUSK(Monster.class, true),
    STRAY(Monster.class, true), DROWNED(Monster.class, true), SILVERFISH(Monster.class, true),
    GUARDIAN(Monster.class, true), PILLAGER(Monster.class, true), VINDICATOR(Monster.class, true),
    EVOKER(Monster.class, true), RAVAGER(Monster.class, true), ENDERMITE(Monster.class, true), WITHER(Monster.class, true),
    SLIME(Mob.class, true), MAGMA_CUBE(Mob.class, true), GHAST(Mob.class, true), ENDER_DRAGON(Mob.class, true),
    IRON_GOLEM(Mob.class, true), SNOWMAN(Mob.class, true), SHULKER(Mob.class, true), PHANTOM(Phantom.class, true),
    COW(Animals.class, true), PIG(Animals.class, true), SHEEP(Animals.class, true), CHICKEN(Animals.class, true),
    HORSE(Animals.class, true), DONKEY(Animals.class, true), MULE(Animals.class, true), WOLF(Animals.class, true),
    CAT(Animals.class, true), OCELOT(Animals.class, true), RABBIT(Animals.class, true), LLAMA(Animals.class, true),
    PARROT(Animals.class, true), POLAR_BEAR(Animals.class, true), TURTLE(Animals.class, true), FOX(Animals.class, true),
    PANDA(Animals.class, true), MUSHROOM_COW(Animals.class, true), SQUID(WaterMob.class, true), COD(WaterMob.class, true),
    SALMON(WaterMob.class, true), PUFFERFISH(WaterMob.class, true), TROPICAL_FISH(WaterMob.class, true),
    DOLPHIN(WaterMob.class, true), BAT(Ambient.class, true), VILLAGER(NPC.class, true), WANDERING_TRADER(NPC.class, true);

    /**
     * Types share one class here, so ZOMBIE and CREEPER both give Monster and COW and PIG both
     * give Animals, where the real enum gives each type its own interface such as Zombie or Cow.
     */
    private final Class<? extends Entity> clazz;
    private final boolean spawnable;

    EntityType(Class<? extends Entity> clazz, boolean spawnable) {
        this.clazz = clazz;
        this.spawnable = spawnable;
    }

    public Class<? extends Entity> getEntityClass() { return this.clazz; }
    public boolean isSpawnable() { return this.spawnable; }
    public boolean isAlive() { return LivingEntity.class.isAssignableFrom(this.clazz); }
}
