// Stand-in for the Bukkit API (host server): the in-memory server. Besides the Server API it offers the host's
// controls: players joining and quitting, ticks, plug-in loading, the command map and the printed output.
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server {
    private final File root;
    /**
     * Whichever thread constructs this server is the primary thread from then on; CraftBukkit's
     * primary thread is its own server thread.
     */
    private final Thread mainThread = Thread.currentThread();
    private final List<String> out = new ArrayList<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager(this);
    private final Scheduler scheduler = new Scheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<UUID, Player> known = new HashMap<>();
    private final Map<UUID, InetSocketAddress> addresses = new HashMap<>();
    private final Map<UUID, Long> played = new HashMap<>();
    private final Map<UUID, Map<String, Boolean>> granted = new HashMap<>();
    /**
     * No shown code changes this, so joins stop at 20; CraftBukkit reads the limit from
     * server.properties.
     */
    private int maxPlayers = 20;
    private long currentTick;

    private static final class Scheduler extends BukkitScheduler {
        void beat() { heartbeat(); }
    }

    /** A new server (now Bukkit's) with the worlds "world", "world_nether" and "world_the_end"; world folders live in root. */
    public CraftServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
        HandlerList.unregisterAll();
        this.logger.setUseParentHandlers(false);
        this.logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                print("console", r.getMessage());
                if (r.getThrown() != null) r.getThrown().printStackTrace();
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        String[] names = {"world", "world_nether", "world_the_end"};
        for (int i = 0; i < 3; i++) {
            WorldCreator c = new WorldCreator(names[i]).environment(World.Environment.values()[i]).seed(names[i].hashCode());
            this.worlds.put(names[i], new World(this, c));
        }
    }

    // ---- output ----

    /** Records what someone receives, one "[who] text" line a line of text, colour codes stripped. */
    public void print(String who, String text) {
        synchronized (this.out) {
            for (String line : text.split("\n", -1)) this.out.add("[" + who + "] " + ChatColor.stripColor(line));
        }
    }

    /** The lines printed since the last call. */
    public List<String> takeOutput() {
        synchronized (this.out) {
            List<String> l = new ArrayList<>(this.out);
            this.out.clear();
            return l;
        }
    }

    // ---- Server API ----

    @Override
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(this.online.values()); }
    @Override
    public int getMaxPlayers() { return this.maxPlayers; }

    /** The exact name (any case), else the online name starting with it that is closest in length. */
    @Override
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        String lower = name.toLowerCase(Locale.ENGLISH);
        int delta = Integer.MAX_VALUE;
        for (Player p : this.online.values()) {
            if (!p.getName().toLowerCase(Locale.ENGLISH).startsWith(lower)) continue;
            int d = Math.abs(p.getName().length() - lower.length());
            if (d < delta) {
                found = p;
                delta = d;
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player p : this.online.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    public Player getPlayerExact(String name) { return name == null ? null : this.online.get(name.toLowerCase(Locale.ENGLISH)); }

    /** The known player of this name, else a new offline one. */
    @Deprecated
    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        return p != null ? p : this.known.computeIfAbsent(uuid(name), k -> new Player(name, null));
    }

    private static UUID uuid(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    @Override
    public List<World> getWorlds() { return new ArrayList<>(this.worlds.values()); }
    @Override
    public World getWorld(String name) { return name == null ? null : this.worlds.get(name.toLowerCase(Locale.ENGLISH)); }

    /** Loads (or returns) the world; a new world gets its folder in the world container and fires WorldLoadEvent. */
    @Override
    public World createWorld(WorldCreator creator) {
        // Only WorldLoadEvent fires here; CraftBukkit fires WorldInitEvent before it.
        World w = getWorld(creator.name());
        if (w != null) return w;
        File folder = new File(this.root, creator.name());
        folder.mkdirs();
        w = new World(this, creator);
        this.worlds.put(creator.name().toLowerCase(Locale.ENGLISH), w);
        this.pluginManager.callEvent(new WorldLoadEvent(w));
        return w;
    }

    /** Refused for the main world, a world with players in it, or when WorldUnloadEvent is cancelled. */
    @Override
    public boolean unloadWorld(World world, boolean save) {
        // The save flag is ignored and nothing is written; CraftBukkit saves the world when it is
        // true.
        if (world == null || world == getWorlds().get(0) || !world.getPlayers().isEmpty()) return false;
        WorldUnloadEvent e = new WorldUnloadEvent(world);
        this.pluginManager.callEvent(e);
        if (e.isCancelled()) return false;
        return this.worlds.values().remove(world);
    }

    public boolean unloadWorld(String name, boolean save) { return unloadWorld(getWorld(name), save); }
    @Override
    public File getWorldContainer() { return this.root; }
    @Override
    public PluginManager getPluginManager() { return this.pluginManager; }
    @Override
    public BukkitScheduler getScheduler() { return this.scheduler; }
    @Override
    public ServicesManager getServicesManager() { return this.servicesManager; }
    @Override
    public ScoreboardManager getScoreboardManager() { return this.scoreboardManager; }
    @Override
    public ConsoleCommandSender getConsoleSender() { return this.console; }
    @Override
    public Logger getLogger() { return this.logger; }
    @Override
    public boolean isPrimaryThread() { return Thread.currentThread() == this.mainThread; }
    public SimpleCommandMap getCommandMap() { return this.commandMap; }

    /** Runs a command line (no slash); an unknown command tells the sender so. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (this.commandMap.dispatch(sender, commandLine)) return true;
        } catch (CommandException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            this.logger.log(Level.SEVERE, e.getMessage(), e.getCause());
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** To every player and the console. */
    @Override
    public int broadcastMessage(String message) {
        // n starts at 1 for the console and counts every online player; CraftBukkit sends to and
        // counts only those holding the bukkit.broadcast.user permission.
        int n = 1;
        for (Player p : getOnlinePlayers()) {
            p.sendMessage(message);
            n++;
        }
        this.console.sendMessage(message);
        return n;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        return new Inventory(owner, InventoryType.CHEST, size, title);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type) { return createInventory(owner, type, null); }
    /**
     * No default title is filled in, so createInventory(owner, type) gives a null title;
     * CraftBukkit uses the type's default title.
     */
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) { return new Inventory(owner, type, type.getDefaultSize(), title); }

    // ---- players (host controls) ----

    /** A player joins (first time at the main world's spawn); PlayerJoinEvent; the join message goes to everyone. */
    public Player join(String name, String ip) {
        // No PlayerLoginEvent or pre-login event fires; the real server fires them before the
        // join, and turns players away from a full server during login.
        if (getPlayerExact(name) != null) throw new IllegalStateException(name + " is already online");
        Player p = (Player) getOfflinePlayer(name);
        if (this.online.size() >= this.maxPlayers) {
            print(name, "kicked: The server is full!");
            return null;
        }
        if (p.getLocation() == null || !this.worlds.containsValue(p.getWorld())) place(p, getWorlds().get(0).getSpawnLocation());
        try {
            this.addresses.put(p.getUniqueId(), new InetSocketAddress(ip == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(ip), 25565));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Bad address: " + ip, e);
        }
        this.online.put(name.toLowerCase(Locale.ENGLISH), p);
        p.getWorld().getEntities().add(p);
        PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
        this.pluginManager.callEvent(e);
        this.played.putIfAbsent(p.getUniqueId(), System.currentTimeMillis());
        if (e.getJoinMessage() != null && !e.getJoinMessage().isEmpty()) broadcastMessage(e.getJoinMessage());
        return p;
    }

    /** The player leaves: the open inventory closes, PlayerQuitEvent, the quit message goes to those who stay; he forgets whom he hid. */
    public void quit(Player p, String quitMessage) {
        if (!p.isOnline()) return;
        p.closeInventory();
        PlayerQuitEvent e = new PlayerQuitEvent(p, quitMessage);
        this.pluginManager.callEvent(e);
        this.online.remove(p.getName().toLowerCase(Locale.ENGLISH));
        p.getWorld().getEntities().remove(p);
        for (Player o : this.known.values()) p.showPlayer(null, o);
        if (e.getQuitMessage() != null && !e.getQuitMessage().isEmpty()) broadcastMessage(e.getQuitMessage());
    }

    public void quit(Player p) { quit(p, ChatColor.YELLOW + p.getName() + " left the game"); }

    /** The player walks: PlayerMoveEvent (a move into another world is a teleport). */
    public boolean move(Player p, Location to) {
        if (to.getWorld() != p.getWorld()) return p.teleport(to, PlayerTeleportEvent.TeleportCause.UNKNOWN);
        PlayerMoveEvent e = new PlayerMoveEvent(p, p.getLocation(), to);
        this.pluginManager.callEvent(e);
        if (e.isCancelled()) return false;
        place(p, e.getTo());
        return true;
    }

    /** The host's permission grant (kept across sessions). */
    public void grant(String name, String node, boolean value) {
        this.granted.computeIfAbsent(uuid(name), k -> new HashMap<>()).put(node.toLowerCase(Locale.ENGLISH), value);
    }

    public Boolean getGranted(Player p, String node) { return this.granted.getOrDefault(p.getUniqueId(), Map.of()).get(node); }
    public InetSocketAddress getAddress(Player p) { return this.addresses.get(p.getUniqueId()); }
    public long getFirstPlayed(Player p) { return this.played.getOrDefault(p.getUniqueId(), 0L); }

    private static void place(Entity e, Location to) {
        try {
            Method m = Entity.class.getDeclaredMethod("moveTo", Location.class);
            m.setAccessible(true);
            m.invoke(e, to);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            throw (RuntimeException) ex.getCause();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // ---- entities ----

    /** Spawns an entity; for a creature, a cancelled CreatureSpawnEvent leaves it dead and out of the world. */
    public Entity spawn(Location loc, EntityType type, CreatureSpawnEvent.SpawnReason reason) {
        if (!type.isSpawnable()) throw new IllegalArgumentException("Cannot spawn an entity for " + type.getEntityClass().getName());
        Entity e;
        try {
            e = type.getEntityClass().getConstructor(EntityType.class, Location.class).newInstance(type, loc);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        if (e instanceof LivingEntity) {
            CreatureSpawnEvent ev = new CreatureSpawnEvent((LivingEntity) e, reason);
            this.pluginManager.callEvent(ev);
            if (ev.isCancelled()) {
                e.remove();
                return e;
            }
        }
        loc.getWorld().getEntities().add(e);
        return e;
    }

    /** Damage through EntityDamageEvent (players in creative or spectator take none); true when dealt. */
    public boolean hurt(LivingEntity e, EntityDamageEvent.DamageCause cause, double amount) {
        if (e.isDead() || (e instanceof Player && (((Player) e).getGameMode() == GameMode.CREATIVE || ((Player) e).getGameMode() == GameMode.SPECTATOR))) return false;
        EntityDamageEvent ev = new EntityDamageEvent(e, cause, amount);
        this.pluginManager.callEvent(ev);
        if (ev.isCancelled()) return false;
        e.setHealth(Math.max(0, e.getHealth() - ev.getFinalDamage()));
        return true;
    }

    // ---- ticks ----

    /** Runs n ticks: scheduled tasks, world time, burning, hostile mobs targeting the nearest player. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            this.currentTick++;
            this.scheduler.beat();
            for (World w : getWorlds()) {
                w.setFullTime(w.getFullTime() + 1);
                for (Entity e : w.getEntities()) {
                    if (e.getFireTicks() > 0) {
                        e.setFireTicks(e.getFireTicks() - 1);
                        if (e instanceof LivingEntity && e.getFireTicks() % 20 == 0) hurt((LivingEntity) e, EntityDamageEvent.DamageCause.FIRE_TICK, 1);
                    }
                    if ((e instanceof Monster || e instanceof Phantom) && this.currentTick % 20 == 0) target((Mob) e);
                }
            }
        }
    }

    private void target(Mob m) {
        LivingEntity t = m.getTarget();
        if (t != null && (t.isDead() || t.getWorld() != m.getWorld() || (t instanceof Player && !((Player) t).isOnline()))) m.setTarget(t = null);
        if (t != null) return;
        Player near = null;
        for (Player p : m.getWorld().getPlayers()) {
            // Every mob searches a fixed 16 blocks; in the game the range comes from each mob's
            // follow-range attribute.
            if (p.isDead() || p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR || p.getLocation().distance(m.getLocation()) > 16) continue;
            if (near == null || p.getLocation().distance(m.getLocation()) < near.getLocation().distance(m.getLocation())) near = p;
        }
        if (near == null) return;
        EntityTargetEvent e = new EntityTargetEvent(m, near, EntityTargetEvent.TargetReason.CLOSEST_PLAYER);
        this.pluginManager.callEvent(e);
        if (!e.isCancelled() && e.getTarget() instanceof LivingEntity) m.setTarget((LivingEntity) e.getTarget());
    }

    // ---- plug-ins ----

    /** Loads the plug-in named by the plugin.yml on the class path with this data folder, and enables it. */
    public JavaPlugin loadPlugin(File dataFolder) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try (InputStream in = cl.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the class path");
            PluginDescriptionFile d = new PluginDescriptionFile(in);
            JavaPlugin p = Class.forName(d.getMain(), true, cl).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
            return addPlugin(p, d, dataFolder);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the plug-in: " + e, e);
        }
    }

    /** Loads and enables a plug-in instance (e.g. a stand-in plug-in) under this name; its folder is plugins/name. */
    public JavaPlugin addPlugin(JavaPlugin plugin, String name, String version) {
        return addPlugin(plugin, new PluginDescriptionFile(name, version, plugin.getClass().getName()), new File(this.root, "plugins/" + name));
    }

    private JavaPlugin addPlugin(JavaPlugin p, PluginDescriptionFile d, File dataFolder) {
        try {
            for (Object[] f : new Object[][] {{"server", this}, {"description", d}, {"dataFolder", dataFolder}}) {
                Field field = JavaPlugin.class.getDeclaredField((String) f[0]);
                field.setAccessible(true);
                field.set(p, f[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        this.logger.info("[" + d.getName() + "] Loading " + d.getFullName());
        p.onLoad();
        // Enabled at once after onLoad; the real server first loads every plug-in and enables them
        // later by their load order.
        this.pluginManager.enablePlugin(p);
        return p;
    }
}
