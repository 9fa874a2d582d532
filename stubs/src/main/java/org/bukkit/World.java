// Stand-in for the Bukkit API (host server): an in-memory world (generated terrain overlaid with changed blocks,
// entities, chunks, time and weather).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public class World {
    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private final CraftServer server;
    private final String name;
    private final Environment environment;
    private final WorldType type;
    private final long seed;
    private final boolean structures;
    private final ChunkGenerator generator;
    private Difficulty difficulty = Difficulty.EASY;
    private Location spawn;
    private long fullTime;
    private boolean storm;
    private final Map<Long, Block> blocks = new HashMap<>();
    private final Map<Long, ChunkGenerator.ChunkData> generated = new HashMap<>();
    private final Map<Long, Chunk> loaded = new HashMap<>();
    /** Live list (copy-on-write, safe to iterate while entities leave): entities add and remove themselves. */
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public World(CraftServer server, WorldCreator creator) {
        this.server = server;
        this.name = creator.name();
        this.environment = creator.environment();
        this.type = creator.type();
        this.seed = creator.seed();
        this.structures = creator.generateStructures();
        this.generator = creator.generator();
        Location fixed = this.generator == null ? null : this.generator.getFixedSpawnLocation(this, new Random(this.seed));
        this.spawn = fixed != null ? fixed : new Location(this, 0.5, getHighestBlockYAt(0, 0), 0.5);
    }

    public String getName() { return this.name; }
    public Environment getEnvironment() { return this.environment; }
    public WorldType getWorldType() { return this.type; }
    public long getSeed() { return this.seed; }
    public boolean canGenerateStructures() { return this.structures; }
    public Difficulty getDifficulty() { return this.difficulty; }
    public void setDifficulty(Difficulty d) { this.difficulty = d; }
    public int getMaxHeight() { return 256; }
    public Location getSpawnLocation() { return this.spawn.clone(); }

    public long getTime() { return this.fullTime % 24000; }
    /**
     * Time can move back within the day here: full time 30000 with setTime(1000) gives 25000,
     * while Bukkit only moves forward, to 49000.
     */
    public void setTime(long time) { this.fullTime = this.fullTime - getTime() + (time % 24000 + 24000) % 24000; }
    public long getFullTime() { return this.fullTime; }
    public void setFullTime(long time) { this.fullTime = time; }
    public boolean hasStorm() { return this.storm; }

    public void setStorm(boolean storm) {
        if (storm == this.storm) return;
        WeatherChangeEvent e = new WeatherChangeEvent(this, storm);
        this.server.getPluginManager().callEvent(e);
        if (!e.isCancelled()) this.storm = storm;
    }

    // ---- blocks ----

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    private static long chunkKey(int cx, int cz) { return (long) cx << 32 | (cz & 0xFFFFFFFFL); }

    private ChunkGenerator.ChunkData generatedChunk(int cx, int cz) {
        return this.generated.computeIfAbsent(chunkKey(cx, cz), k -> {
            ChunkGenerator.ChunkData data = this.generator.generateChunkData(this, new Random(this.seed ^ k), cx, cz, new ChunkGenerator.BiomeGrid());
            return data != null ? data : new ChunkGenerator.ChunkData(this);
        });
    }

    private Material typeAt(int x, int y, int z) {
        Block b = this.blocks.get(key(x, y, z));
        if (b != null) return b.getType();
        if (y < 0 || y >= 256) return Material.AIR;
        if (this.generator != null) return generatedChunk(x >> 4, z >> 4).getType(x & 15, y, z & 15);
        // Without a generator, every world is bedrock at y 0, dirt at 1 and 2 and grass at 3,
        // whatever its type or environment, unlike the server's generated terrain.
        return y == 0 ? Material.BEDROCK : y < 3 ? Material.DIRT : y == 3 ? Material.GRASS_BLOCK : Material.AIR;
    }

    public Block getBlockAt(int x, int y, int z) {
        return this.blocks.computeIfAbsent(key(x, y, z), k -> new Block(this, x, y, z, typeAt(x, y, z)));
    }

    public Block getBlockAt(Location loc) { return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()); }

    /** As in 1.14: the y just above the highest non-air block. */
    public int getHighestBlockYAt(int x, int z) {
        for (int y = 255; y >= 0; y--) if (!typeAt(x, y, z).isAir()) return y + 1;
        return 0;
    }

    public Block getHighestBlockAt(int x, int z) { return getBlockAt(x, getHighestBlockYAt(x, z), z); }
    public Block getHighestBlockAt(Location loc) { return getHighestBlockAt(loc.getBlockX(), loc.getBlockZ()); }

    // ---- chunks ----

    public Chunk getChunkAt(int cx, int cz) {
        Chunk c = this.loaded.get(chunkKey(cx, cz));
        if (c != null) return c;
        c = new Chunk(this, cx, cz);
        this.loaded.put(chunkKey(cx, cz), c);
        // The event fires only on first access, since chunks never unload here; with no generator,
        // every chunk counts as new.
        this.server.getPluginManager().callEvent(new ChunkLoadEvent(c, !this.generated.containsKey(chunkKey(cx, cz))));
        return c;
    }

    public Chunk getChunkAt(Location loc) { return getChunkAt(loc.getBlockX() >> 4, loc.getBlockZ() >> 4); }

    // ---- entities ----

    /** The live entity list of this world (players included). */
    public List<Entity> getEntities() { return this.entities; }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (Entity e : this.entities) if (cls.isInstance(e)) list.add(cls.cast(e));
        return list;
    }

    public List<Player> getPlayers() { return new ArrayList<>(getEntitiesByClass(Player.class)); }

    public Collection<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : this.entities) {
            Location l = e.getLocation();
            // Each entity's location is tested as a point against the box, whereas the server
            // tests entity bounding boxes.
            if (Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z) list.add(e);
        }
        return list;
    }

    /** Spawns with reason CUSTOM; a cancelled CreatureSpawnEvent leaves the entity dead and out of the world. */
    public Entity spawnEntity(Location loc, EntityType type) { return this.server.spawn(loc, type, CreatureSpawnEvent.SpawnReason.CUSTOM); }

    public Item dropItem(Location loc, ItemStack item) {
        // The stack is ignored and no ItemSpawnEvent fires, unlike Bukkit.
        Item i = new Item(loc);
        this.entities.add(i);
        return i;
    }

    /**
     * The item drops at the exact location, without the random offset that Bukkit adds.
     */
    public Item dropItemNaturally(Location loc, ItemStack item) { return dropItem(loc, item); }

    /** The bolt hurts living entities within 3 blocks (5 damage, cause LIGHTNING) and sets them on fire. */
    public LightningStrike strikeLightning(Location loc) {
        LightningStrike bolt = new LightningStrike(loc);
        for (Entity e : getNearbyEntities(loc, 3, 3, 3)) {
            if (!(e instanceof LivingEntity) || e.isDead()) continue;
            if (this.server.hurt((LivingEntity) e, EntityDamageEvent.DamageCause.LIGHTNING, 5)) e.setFireTicks(Math.max(e.getFireTicks(), 160));
        }
        return bolt;
    }

    @Override
    public String toString() { return "CraftWorld{name=" + this.name + "}"; }
}
