/*
 * Caches SunUser objects by UUID string, loading them from the plugin's data storage or creating
 * and storing new ones, and saves them on quit, autosave and shutdown. setup must run first
 * because it creates the cache and registers the event handlers. The same lookups serve the
 * handlers that apply per-user state: display nick and vanish on join, god-mode damage cancelling,
 * and per-command cooldowns kept in each user's cooldown map.
 */
package su.meltenex.core.manager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cmds.CommandRegister;
import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.economy.EconomyManager;

/**
 * Keeps the users loaded from storage by UUID, adds new players, saves them, and holds the
 * handlers of the user state: god mode, vanish and command cooldowns.
 */
public class UserManager implements Listener {

    private SunLight plugin;
    /**
     * Keys are UUID strings, never names; name lookups scan the values instead.
     */
    private Map<String, SunUser> users;

    public UserManager(@NotNull SunLight plugin) {
        this.plugin = plugin;
    }

    /**
     * Until this runs the map is null, so any lookup before setup fails.
     */
    public void setup() {
        this.users = new HashMap<>();
        this.plugin.getPluginManager().registerEvents(this, this.plugin);
    }

    /**
     * Handlers are removed first so no event touches the cache while online users are saved and
     * the map is cleared.
     */
    public void shutdown() {
        HandlerList.unregisterAll(this);
        this.autosave();
        this.users.clear();
    }

    /**
     * Never returns null: a player unknown to both cache and storage becomes a new user that is
     * immediately added to storage and cached.
     */
    @NotNull
    public SunUser getOrLoadUser(@NotNull Player p) {
        String uuid = p.getUniqueId().toString();
        SunUser user = this.getOrLoadUser(uuid, true);
        if (user == null) {
            EconomyManager eco = this.plugin.getMM().getModule(EconomyManager.class);
            // The start balance is the currency default only when the economy module exists and is
            // active; otherwise it is 0.
            user = new SunUser(p, eco != null && eco.isActive() ? eco.getCurrency().getDefaultBalance() : 0D);
            this.plugin.getData().add(user);
            this.users.put(uuid, user);
        }
        return user;
    }

    /**
     * Finds a user by UUID or by name among the loaded ones, then in storage; null when unknown.
     */
    @Nullable
    public SunUser getOrLoadUser(@NotNull String val, boolean isUuid) {
        if (isUuid) {
            // UUID lookups are answered from the cache when possible without touching storage.
            if (this.users.containsKey(val)) return this.users.get(val);
        } else {
            // Name lookups scan the loaded users ignoring case, so the cost grows with the cache
            // size.
            for (SunUser u : this.users.values()) {
                if (u.getName().equalsIgnoreCase(val)) return u;
            }
        }
        SunUser user = this.plugin.getData().getUser(val, isUuid);
        // A user found in storage is cached under its UUID, so a later lookup by either UUID or
        // name finds it in memory.
        if (user != null) this.users.put(user.getUUID(), user);
        return user;
    }

    public void save(@NotNull SunUser user) {
        this.plugin.getData().save(user);
    }

    public void autosave() {
        // Only online players with a cached user are saved; cached users of offline players are
        // skipped.
        for (Player p : this.plugin.getServer().getOnlinePlayers()) {
            SunUser user = this.users.get(p.getUniqueId().toString());
            if (user != null) this.save(user);
        }
    }

    /**
     * Lowest priority runs this before other join handlers, so they see the refreshed name,
     * address and login time.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (Hooks.isNPC(p)) return;
        SunUser user = this.getOrLoadUser(p);
        user.setName(p.getName());
        user.setIp(p.getAddress().getAddress().getHostAddress());
        user.setLastLogin(System.currentTimeMillis());
        // Storage keeps a missing nick as the text "null".
        if (user.getCustomNick() != null && !user.getCustomNick().equals("null")) p.setDisplayName(user.getCustomNick());

        // Vanished players stay hidden from whoever joins, and a vanished player is hidden again.
        for (Player other : this.plugin.getServer().getOnlinePlayers()) {
            // The joining player is skipped so nobody is hidden from themselves.
            if (other.equals(p)) continue;
            // Each online player's user is fetched or created here, so every player present has a
            // cached user after a join.
            SunUser su = this.getOrLoadUser(other);
            if (su.isVanished() && !p.hasPermission("core.bypass.vanish.see")) p.hidePlayer(this.plugin, other);
            if (user.isVanished() && !other.hasPermission("core.bypass.vanish.see")) other.hidePlayer(this.plugin, p);
        }
    }

    /**
     * Monitor priority saves after other quit handlers have changed the user; the user stays in
     * the cache after saving.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent e) {
        SunUser user = this.users.get(e.getPlayer().getUniqueId().toString());
        if (user != null) this.save(user);
    }

    /**
     * Already-cancelled damage is skipped, and any damage to a god-mode player is cancelled
     * whatever its cause.
     */
    @EventHandler(ignoreCancelled = true)
    public void onGodDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        if (Hooks.isNPC(p)) return;
        if (this.getOrLoadUser(p).isGodMode()) e.setCancelled(true);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOW)
    public void onCommandCooldown(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (p.hasPermission("core.bypass.cooldown")) return;
        // The slash and arguments are dropped and the label lower-cased, so "/Home base" gives
        // "home".
        String label = e.getMessage().substring(1).split(" ")[0].toLowerCase();
        int cd = Config.getCommandCooldown(label);
        ICmd cmd = this.plugin.getSunCommander().getCommand(label);
        // Nothing is recorded when no cooldown is configured, or when the command is known and the
        // player lacks its permission.
        if (cd <= 0 || (cmd != null && !cmd.hasPerm(p))) return;

        // Every alias of a command shares the cooldown of its first alias.
        String key = CommandRegister.getAliases(label)[0];
        Map<String, Long> cds = this.getOrLoadUser(p).getCommandCooldowns();
        long now = System.currentTimeMillis();
        Long end = cds.get(key);
        if (end != null && end > now) {
            this.plugin.lang().Core_Command_Cooldown.replace("%time%", JUtils.getTimeLeft(this.plugin, end, now)).send(p, true);
            e.setCancelled(true);
            return;
        }
        // The seconds are turned into an end time in milliseconds: 30 seconds at now = 1,000,000
        // gives 1,030,000, and until then the command is cancelled with the time left.
        cds.put(key, now + cd * 1000L);
    }
}
