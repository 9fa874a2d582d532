// Stand-in for the Bukkit API (host server): an entity in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Entity implements CommandSender {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final int id = IDS.incrementAndGet();
    private final EntityType type;
    protected UUID uuid = UUID.randomUUID();
    protected Location location;
    protected boolean dead, op;
    private int fireTicks;
    private String customName;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Entity(EntityType type, Location loc) {
        this.type = type;
        this.location = loc == null ? null : loc.clone();
    }

    static CraftServer server() { return (CraftServer) Bukkit.getServer(); }

    public Server getServer() { return Bukkit.getServer(); }
    public UUID getUniqueId() { return this.uuid; }
    public EntityType getType() { return this.type; }
    public Location getLocation() { return this.location == null ? null : this.location.clone(); }
    public World getWorld() { return this.location.getWorld(); }
    public boolean isDead() { return this.dead; }

    /**
     * The default name comes from the type name, so CAVE_SPIDER gives "Cave spider" and
     * MUSHROOM_COW gives "Mushroom cow", where the server gives the game's own names such as "Cave
     * Spider" and "Mooshroom".
     */
    public String getName() {
        if (this.customName != null) return this.customName;
        String n = this.type.name().toLowerCase(Locale.ROOT).replace('_', ' ');
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    public String getCustomName() { return this.customName; }
    public void setCustomName(String name) { this.customName = name; }
    public int getFireTicks() { return this.fireTicks; }
    public void setFireTicks(int ticks) { this.fireTicks = ticks; }

    /** Takes the entity out of its world. */
    public void remove() {
        this.dead = true;
        if (this.location != null) getWorld().getEntities().remove(this);
    }

    public boolean teleport(Location to) { return teleport(to, TeleportCause.PLUGIN); }

    public boolean teleport(Location to, TeleportCause cause) {
        if (this.dead) return false;
        moveTo(to);
        return true;
    }

    /** Moves without events, changing the world's entity lists when the world changes. */
    void moveTo(Location to) {
        if (this.location != null && to.getWorld() != getWorld() && getWorld().getEntities().remove(this)) to.getWorld().getEntities().add(this);
        this.location = to.clone();
    }

    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> list = this.metadata.computeIfAbsent(key, k -> new ArrayList<>());
        list.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        list.add(value);
    }

    public boolean hasMetadata(String key) { return !this.metadata.getOrDefault(key, List.of()).isEmpty(); }

    public void removeMetadata(String key, Plugin owner) {
        List<MetadataValue> list = this.metadata.get(key);
        if (list != null) list.removeIf(v -> v.getOwningPlugin() == owner);
    }

    /** Entities other than players discard messages. */
    @Override
    public void sendMessage(String message) {}
    public boolean isOp() { return this.op; }
    public void setOp(boolean value) {
        if (!(this instanceof Player)) throw new UnsupportedOperationException("Cannot change operator status of an entity");
        this.op = value;
    }

    /**
     * Only operator status counts here, where the server also grants a non-operator any registered
     * permission whose default is true.
     */
    @Override
    public boolean hasPermission(String name) { return isOp(); }

    @Override
    public String toString() { return "Craft" + getClass().getSimpleName() + "{id=" + this.id + ",type=" + this.type + "}"; }
}
