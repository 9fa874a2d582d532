// Stand-in for the Bukkit API (host server): an online (or known offline) player. What the player receives is
// printed by the server as "[Name] text".
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

public class Player extends HumanEntity implements OfflinePlayer {
    private String displayName, listName, listHeader, listFooter;
    private boolean allowFlight, flying;
    private int food = 20, level;
    private float saturation = 5, walkSpeed = 0.2f, flySpeed = 0.1f;
    private final Set<UUID> hidden = new HashSet<>();
    private Scoreboard scoreboard;

    public Player(String name, Location loc) {
        super(EntityType.PLAYER, loc, name);
        // Every player gets the name-based offline-mode UUID, as a server in offline mode gives; a
        // server in online mode uses the account's own UUID.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    // ---- identity and session ----

    public boolean isOnline() { return server().getPlayerExact(getName()) == this; }
    @Override
    public Player getPlayer() { return isOnline() ? this : null; }
    public boolean hasPlayedBefore() { return server().getFirstPlayed(this) > 0; }
    public InetSocketAddress getAddress() { return isOnline() ? server().getAddress(this) : null; }
    public String getDisplayName() { return this.displayName == null ? getName() : this.displayName; }
    public void setDisplayName(String name) { this.displayName = name; }
    public String getPlayerListName() { return this.listName == null ? getName() : this.listName; }
    public void setPlayerListName(String name) { this.listName = name; }
    public String getPlayerListHeader() { return this.listHeader; }
    public String getPlayerListFooter() { return this.listFooter; }

    public void setPlayerListHeaderFooter(String header, String footer) {
        this.listHeader = header;
        this.listFooter = footer;
    }

    public Scoreboard getScoreboard() { return this.scoreboard == null ? server().getScoreboardManager().getMainScoreboard() : this.scoreboard; }

    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) throw new IllegalArgumentException("Scoreboard cannot be null");
        this.scoreboard = scoreboard;
    }

    // ---- permissions ----

    /** The host's grants first, then operator status. */
    @Override
    public boolean hasPermission(String name) {
        Boolean v = server().getGranted(this, name.toLowerCase(Locale.ENGLISH));
        return v != null ? v : isOp();
    }

    // ---- what the player receives ----

    @Override
    public void sendMessage(String message) { if (message != null && isOnline()) server().print(getName(), message); }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        if (isOnline()) server().print(getName(), "title: " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        if (isOnline() && location != null && sound != null) server().print(getName(), "sound: " + sound.name());
    }

    /** Fires PlayerKickEvent; unless cancelled the player gets the reason and quits. */
    public void kickPlayer(String message) {
        if (!isOnline()) return;
        PlayerKickEvent e = new PlayerKickEvent(this, message == null ? "" : message, ChatColor.YELLOW + getName() + " left the game");
        server().getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        server().print(getName(), "kicked: " + e.getReason());
        server().quit(this, e.getLeaveMessage());
    }

    /** As if the player typed it: "/..." fires PlayerCommandPreprocessEvent then runs the command; else chat. */
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(this, msg);
            server().getPluginManager().callEvent(e);
            if (!e.isCancelled()) server().dispatchCommand(e.getPlayer(), e.getMessage().substring(1));
            return;
        }
        // The event is always marked asynchronous here, while the server's Player.chat fires it
        // with async false, so isAsynchronous() answers differently.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, this, msg, new LinkedHashSet<>(server().getOnlinePlayers()));
        server().getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        String line = String.format(e.getFormat(), e.getPlayer().getDisplayName(), e.getMessage());
        server().getConsoleSender().sendMessage(line);
        for (Player p : e.getRecipients()) p.sendMessage(line);
    }

    public boolean performCommand(String command) { return server().dispatchCommand(this, command); }

    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        /** Prints the plain text, then " [click: command]" for each part that runs a command when clicked (parts in a row
         *  with the same command count once). */
        public void sendMessage(BaseComponent... components) {
            StringBuilder text = new StringBuilder();
            List<String> clicks = new ArrayList<>();
            for (BaseComponent c : components) {
                text.append(c.toLegacyText());
                clicks(c, clicks);
            }
            for (String c : clicks) text.append(" [click: ").append(c).append(']');
            Player.this.sendMessage(text.toString());
        }

        private void clicks(BaseComponent c, List<String> out) {
            ClickEvent ce = c.getClickEvent();
            if (ce != null && ce.getAction() == ClickEvent.Action.RUN_COMMAND && (out.isEmpty() || !out.get(out.size() - 1).equals(ce.getValue()))) out.add(ce.getValue());
            if (c.getExtra() != null) for (BaseComponent x : c.getExtra()) clicks(x, out);
        }

        /** Respawns a dead player: PlayerRespawnEvent, then the player is put at the event's location, healed. */
        public void respawn() {
            if (!isDead()) return;
            // The event always offers the first world's spawn with isBedSpawn false, where the
            // server offers a valid bed spawn first.
            PlayerRespawnEvent e = new PlayerRespawnEvent(Player.this, server().getWorlds().get(0).getSpawnLocation(), false);
            server().getPluginManager().callEvent(e);
            World from = getWorld();
            Player.this.dead = false;
            Player.this.health = getMaxHealth();
            Player.this.food = 20;
            Player.this.saturation = 5;
            setFireTicks(0);
            setRemainingAir(getMaximumAir());
            moveTo(e.getRespawnLocation());
            if (from != getWorld()) server().getPluginManager().callEvent(new PlayerChangedWorldEvent(Player.this, from));
        }
    }

    // ---- world and state ----

    /** Fires PlayerTeleportEvent (and PlayerChangedWorldEvent across worlds); an open inventory is closed. */
    @Override
    public boolean teleport(Location to, TeleportCause cause) {
        if (this.dead || !isOnline()) return false;
        PlayerTeleportEvent e = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
        server().getPluginManager().callEvent(e);
        if (e.isCancelled()) return false;
        closeInventory();
        World from = getWorld();
        moveTo(e.getTo());
        if (from != getWorld()) server().getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    /** Death: PlayerDeathEvent; drops and levels are lost unless kept; the death message goes to everyone. */
    @Override
    void die() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack i : getInventory().getContents()) if (i != null) drops.add(i.clone());
        PlayerDeathEvent e = new PlayerDeathEvent(this, drops, Math.min(this.level * 7, 100), getName() + " died");
        server().getPluginManager().callEvent(e);
        this.dead = true;
        closeInventory();
        if (!e.getKeepInventory()) {
            getInventory().clear();
            for (ItemStack i : e.getDrops()) getWorld().dropItem(getLocation(), i);
        }
        if (!e.getKeepLevel()) this.level = 0;
        setFireTicks(0);
        if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) server().broadcastMessage(e.getDeathMessage());
    }

    /** Fires PlayerGameModeChangeEvent; creative and spectator may fly, survival and adventure may not. */
    public void setGameMode(GameMode mode) {
        // A null mode is silently ignored here, where the server throws IllegalArgumentException.
        if (mode == null || mode == this.gameMode) return;
        PlayerGameModeChangeEvent e = new PlayerGameModeChangeEvent(this, mode);
        server().getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        this.gameMode = mode;
        this.allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        this.flying = mode == GameMode.SPECTATOR || (this.allowFlight && this.flying);
    }

    public int getFoodLevel() { return this.food; }
    public void setFoodLevel(int value) { this.food = value; }
    public void setSaturation(float value) { this.saturation = value; }
    public int getLevel() { return this.level; }
    public void setLevel(int level) { this.level = level; }

    public boolean getAllowFlight() { return this.allowFlight; }

    public void setAllowFlight(boolean flight) {
        if (!flight) this.flying = false;
        this.allowFlight = flight;
    }

    public boolean isFlying() { return this.flying; }

    public void setFlying(boolean value) {
        if (value && !this.allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        this.flying = value;
    }

    public float getWalkSpeed() { return this.walkSpeed; }
    public void setWalkSpeed(float value) { this.walkSpeed = speed(value); }
    public float getFlySpeed() { return this.flySpeed; }
    public void setFlySpeed(float value) { this.flySpeed = speed(value); }

    private static float speed(float value) {
        if (value < -1 || value > 1) throw new IllegalArgumentException(value + " is too " + (value < 0 ? "low" : "high"));
        return value;
    }

    /**
     * The plugin argument is ignored and one set serves all plugins, so a single showPlayer call
     * undoes every hidePlayer call, where the server keeps a player hidden until each plugin that
     * hid him shows him again.
     */
    public void hidePlayer(Plugin plugin, Player player) { if (player != this) this.hidden.add(player.getUniqueId()); }
    public void showPlayer(Plugin plugin, Player player) { this.hidden.remove(player.getUniqueId()); }
    public boolean canSee(Player player) { return !this.hidden.contains(player.getUniqueId()); }

    @Override
    public String toString() { return "CraftPlayer{name=" + getName() + "}"; }
}
