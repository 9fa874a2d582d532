/*
 * Drives GlobalListener's handlers with real server calls and events under a config where rain is
 * disabled and natural spawns in the overworld are switched off. prepare() writes that config
 * before the host starts. The tests compare a permitted player with an unpermitted one, or a world
 * that bars a feature with one that does not.
 */
package su.meltenex.core.listeners;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;
import su.meltenex.core.data.StorageTest;

/** The listeners of GlobalListener. */
class GlobalListenerTest extends HostTest {

    @Override
    protected void prepare() throws Exception {
        // The multi-line text pins the NATURAL entry under world in the spawn section: it switches
        // the section on and sets NATURAL to false.
        StorageTest.config(dir, "disable-rain: false", "disable-rain: true", "enabled: false\n    worlds:\n      world:\n        NATURAL: true",
                "enabled: true\n    worlds:\n      world:\n        NATURAL: false");
    }

    @Test
    void rainIsBlocked() {
        World w = host.server().getWorld("world");
        w.setStorm(true);
        // The listener must block the storm, so it never starts.
        assertFalse(w.hasStorm());
    }

    @Test
    void deathKeepsLevelAndItemsWithPermission() {
        // Both players hold a diamond, but only Steve has the level and item save permissions.
        run("join Steve", "join Alex", "perm Steve core.save.level", "perm Steve core.save.items", "hold Steve DIAMOND", "hold Alex DIAMOND");
        player("Steve").setLevel(5);
        run("die Steve", "respawn Steve", "die Alex", "respawn Alex");
        assertEquals(5, player("Steve").getLevel());
        assertTrue(player("Steve").getInventory().contains(Material.DIAMOND));
        assertFalse(player("Alex").getInventory().contains(Material.DIAMOND));
    }

    @Test
    void worldControlsFlightAndGodMode() {
        run("join Steve", "perm Steve core.cmd.fly", "perm Steve core.cmd.god", "Steve: /fly", "Steve: /god");
        player("Steve").teleport(new Location(host.server().getWorld("world_the_end"), 0, 4, 0));
        // runAll with no lines only gathers the output produced by the teleport into the end.
        assertTrue(runAll().contains("[Steve] [Core] Flying is not allowed in this world!"));
        assertFalse(player("Steve").getAllowFlight());
        // The events are built by hand so the test can see that the listener cancels both starting
        // flight and starting to glide.
        PlayerToggleFlightEvent fly = new PlayerToggleFlightEvent(player("Steve"), true);
        EntityToggleGlideEvent glide = new EntityToggleGlideEvent(player("Steve"), true);
        host.server().getPluginManager().callEvent(fly);
        host.server().getPluginManager().callEvent(glide);
        assertTrue(fly.isCancelled() && glide.isCancelled());

        player("Steve").teleport(new Location(host.server().getWorld("world_nether"), 0, 4, 0));
        assertTrue(runAll().contains("[Steve] [Core] God mode is not allowed in this world!"));
        // The nether bars god mode, so arriving there switches it off on the user record.
        assertFalse(plugin().getUserManager().getOrLoadUser(player("Steve")).isGodMode());
    }

    @Test
    void spawnControlByWorldAndReason() {
        Location l = new Location(host.server().getWorld("world"), 5, 4, 5);
        host.server().spawn(l, EntityType.COW, SpawnReason.NATURAL);
        host.server().spawn(l, EntityType.PIG, SpawnReason.SPAWNER);
        // The natural cow is blocked in world and only the spawner pig remains.
        assertEquals(java.util.List.of(EntityType.PIG), l.getWorld().getEntities().stream().map(e -> e.getType()).toList());
    }
}
