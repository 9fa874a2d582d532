/*
 * Decides whether an entity may spawn in a chunk by counting that chunk's entities per group and
 * comparing with the group's configured limit. setup must run first: it reads the limits and
 * inspection settings, creates both caches and registers the listener that calls this class. With
 * inspection on, canSpawn keeps a count array in counts and its time in counted for each chunk,
 * and bumps the cached count on each allowed spawn. clearChunk drops a chunk's cached counts, and
 * shutdown unregisters the listener and empties both maps.
 */
package su.meltenex.core.modules.antilagg.entitylimit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.entity.Ambient;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.NPC;
import org.bukkit.entity.WaterMob;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.cfg.JYML;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.antilagg.entitylimit.listeners.EntityListener;

/**
 * Entity limit module: refuses a spawn when the chunk already holds the limit of the mob's group.
 * With inspection on, a chunk's counts are kept for the inspect time before it is counted again.
 */
public class EntityLimiter extends QModule {

    private ELSettings settings;
    private EntityListener listener;
    private Map<Chunk, int[]> counts;
    private Map<Chunk, Long> counted;

    public EntityLimiter(@NotNull SunLight plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    public EModule type() {
        return EModule.ENTITY_LIMIT;
    }

    @Override
    @NotNull
    public String name() {
        return "Entity Limiter";
    }

    @Override
    @NotNull
    public String version() {
        return "1.0";
    }

    @Override
    public void updateCfg() {

    }

    @Override
    public void setup() {
        JYML cfg = this.getJYML();
        Map<MobGroup, Integer> limits = new HashMap<>();
        for (MobGroup g : MobGroup.values()) {
            // A group with no key gets -1, which canSpawn treats as no limit.
            limits.put(g, cfg.getInt("limits." + g.name(), -1));
        }
        this.settings = new ELSettings(cfg.getBoolean("inspect.enabled"), cfg.getInt("inspect.time"), limits);
        this.counts = new HashMap<>();
        this.counted = new HashMap<>();
        this.listener = new EntityListener(this);
        this.plugin.getPluginManager().registerEvents(this.listener, this.plugin);
    }

    @Override
    public void shutdown() {
        HandlerList.unregisterAll(this.listener);
        this.counts.clear();
        this.counted.clear();
    }

    public boolean canSpawn(@NotNull Entity e, @NotNull Chunk c) {
        MobGroup g = this.getGroup(e);
        int limit = this.settings.getLimit(g);
        if (limit < 0) return true;

        long now = System.currentTimeMillis();
        int[] groupCounts = this.counts.get(c);
        // Recounts when there is no cached array, when inspection is off, or when the cache is at
        // least the inspect time old; with 30 seconds, a count taken at 10000 ms is redone at
        // 40000 ms. The lookup in counted only runs once an array and inspection are both present,
        // and the two maps are filled together.
        if (groupCounts == null || !this.settings.isInspectEnabled() || now - this.counted.get(c) >= this.settings.getInspectTime() * 1000L) {
            groupCounts = new int[MobGroup.values().length];
            for (Entity en : c.getEntities()) {
                // The group's ordinal indexes the array, which has one slot per MobGroup.
                groupCounts[this.getGroup(en).ordinal()]++;
            }
            // With inspection off the fresh array is used for this call only and then discarded.
            if (this.settings.isInspectEnabled()) {
                this.counts.put(c, groupCounts);
                this.counted.put(c, now);
            }
        }
        // Counting the allowed spawn keeps the cached count current within the window: with limit
        // 2 and count 1 the spawn passes and the count becomes 2, so the next one is refused.
        if (groupCounts[g.ordinal()] >= limit) return false;
        groupCounts[g.ordinal()]++;
        return true;
    }

    public void clearChunk(@NotNull Chunk c) {
        // Both maps are cleared together, so the next canSpawn on this chunk counts it again.
        this.counts.remove(c);
        this.counted.remove(c);
    }

    @NotNull
    private MobGroup getGroup(@NotNull Entity e) {
        // The checks run in this order, so the first matching type decides the group, and OTHER
        // catches the rest.
        if (e instanceof Animals) return MobGroup.ANIMAL;
        if (e instanceof Monster) return MobGroup.MONSTER;
        if (e instanceof NPC) return MobGroup.NPC;
        if (e instanceof WaterMob) return MobGroup.WATER;
        if (e instanceof Ambient) return MobGroup.AMBIENT;
        return MobGroup.OTHER;
    }
}
