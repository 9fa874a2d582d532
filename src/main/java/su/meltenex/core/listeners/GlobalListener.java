/*
 * Enforces server-wide rules from Config through Bukkit events. It cancels rain, keeps levels and
 * items on death by permission, grounds flying or gliding players in listed worlds, and drops god
 * mode when a player enters a listed world. It also blocks listed game modes, filters creature
 * spawns by world and spawn reason, and runs item commands on interact. Death and teleport both
 * store a back location on the SunUser, which is loaded on demand.
 */
package su.meltenex.core.listeners;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.utils.MetaUtils;

public class GlobalListener implements Listener {

    public SunLight plugin;

    public GlobalListener(SunLight plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onWeatherChange(WeatherChangeEvent e) {
        if (e.toWeatherState() && Config.general_disable_rain) e.setCancelled(true);
    }

    /**
     * LOWEST priority runs this first, so later handlers can still change the keep flags.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        if (Hooks.isNPC(p)) return;
        if (p.hasPermission("core.save.level")) {
            e.setKeepLevel(true);
            // With the level kept, dropped experience is zeroed so no experience orbs spill on top
            // of it.
            e.setDroppedExp(0);
        }
        if (p.hasPermission("core.save.items")) {
            e.setKeepInventory(true);
        }
        SunUser su = plugin.getUserManager().getOrLoadUser(p);
        su.setBackLocation(p.getLocation());
    }

    @EventHandler
    public void onPlayerFly(PlayerToggleFlightEvent e) {
        Player p = e.getPlayer();
        // isFlying is true when flight is starting, so a grounded player has the toggle cancelled
        // and never lifts off.
        if (flycheck(p, p.getWorld(), e.isFlying())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerGlide(EntityToggleGlideEvent e) {
        Entity entity = e.getEntity();
        if (entity instanceof Player) {
            Player p = (Player) entity;
            // Only the start of a glide is cancelled; cancelling a glide that is ending would
            // leave the player gliding.
            if (flycheck(p, p.getWorld(), e.isGliding()) && e.isGliding()) e.setCancelled(true);
        }
    }

    @EventHandler
    public void onControlWorldTp(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        // Passing false grounds the player only if they are already flying or gliding in the new
        // world; the result is ignored.
        flycheck(p, p.getWorld(), false);
        SunUser su = plugin.getUserManager().getOrLoadUser(p);
        String worldName = p.getWorld().getName();
        if (Config.god_worlds.contains(worldName) && su.isGodMode()) {
            su.setGodMode(false);
            plugin.lang().Command_God_Error_World.send(p, true);
        }
    }

    @EventHandler
    public void onControlTeleport(PlayerTeleportEvent e) {
        Player p = e.getPlayer();
        if (Hooks.isNPC(p)) return;
        SunUser su = plugin.getUserManager().getOrLoadUser(p);
        // The origin of the teleport becomes the back location.
        su.setBackLocation(e.getFrom());
        String worldName = e.getTo().getWorld().getName();
        if (Config.god_worlds.contains(worldName) && su.isGodMode()) {
            su.setGodMode(false);
            plugin.lang().Command_God_Error_World.send(p, true);
        }
        // The destination world is checked because the player has not moved yet when this event
        // fires.
        flycheck(p, e.getTo().getWorld(), false);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemCommands(PlayerInteractEvent e) {
        // HIGHEST priority lets most other handlers decide first, and a DENY on item use skips the
        // commands.
        if (e.useItemInHand() == Event.Result.DENY) return;
        MetaUtils.exeItemCmds(e.getItem(), e.getPlayer());
    }

    @EventHandler
    public void onGM(PlayerGameModeChangeEvent e) {
        // Only changes into a mode listed in gm_modes are blocked; any other change passes.
        if (!Config.gm_control || e.getPlayer().hasPermission("core.bypass.gm")) return;
        Player p = e.getPlayer();
        if (Config.gm_modes.contains(e.getNewGameMode())) {
            e.setCancelled(true);
            plugin.lang().Core_Control_Gamemode.send(p, true);
        }
    }

    // Stops flying/gliding in restricted worlds; returns true if the player was grounded.
    private boolean flycheck(Player p, World world, boolean starting) {
        // With fly control off, nobody is grounded.
        if (!Config.fly_control) return false;
        // Players neither flying, gliding nor starting to are never touched.
        if (!starting && !p.isFlying() && !p.isGliding()) return false;
        if (!p.hasPermission("core.bypass.fly") && Config.fly_worlds.contains(world.getName())) {
            p.setFlying(false);
            p.setGliding(false);
            // Clearing allowFlight as well stops the player from simply toggling flight back on.
            p.setAllowFlight(false);
            plugin.lang().Core_Control_Fly.send(p, true);
            return true;
        }
        return false;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onSpawn(CreatureSpawnEvent e) {
        if (!Config.spawn_control) return;

        World w = e.getEntity().getWorld();
        CreatureSpawnEvent.SpawnReason sr = e.getSpawnReason();

        // Keys are World objects, not names, unlike the fly and god lists. A reason missing from
        // the world's map is allowed, and only an explicit false cancels. For example, with
        // {NATURAL: false, SPAWNER: true} in a world, natural spawns are cancelled, while spawner
        // and unlisted reasons go through.
        if (Config.spawn_worlds.containsKey(w) && Config.spawn_worlds.get(w).containsKey(sr)) {
            if (!Config.spawn_worlds.get(w).get(sr)) {
                e.setCancelled(true);
            }
        }
    }
}
