/*
 * Checks the world commands, each run through the console or by op Steve. A world is created with
 * a given environment, type, difficulty, seed and structure flag, and shown as loaded or not.
 * Players are moved there and back, and the world is unloaded, loaded and brought back at restart.
 * Deletion removes its folder and settings file. A second test checks the messages and fallbacks
 * for bad names and arguments.
 */
package su.meltenex.core.modules.worlds;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.World;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class WorldManagerTest extends HostTest {

    /**
     * %s takes On or Off, the loaded state that the worlds list shows.
     */
    private static final String MINES = "[console] - mines (%s): NETHER, FLAT, EASY, generator default";

    @Test
    void worldCommands() {
        run("join Steve", "op Steve");
        assertTrue(runAll("console: createworld mines NETHER null FLAT EASY 42 false").contains("World mines created."));
        World w = host.server().getWorld("mines");
        assertEquals(42, w.getSeed());
        assertFalse(w.canGenerateStructures());
        assertTrue(run("console: worlds").contains(String.format(MINES, "On")));
        run("Steve: /goto mines");
        assertEquals("mines", player("Steve").getWorld().getName());
        // A console command of the plug-in, not the host's move input, which takes coordinates.
        assertTrue(runAll("console: move Steve world").contains("Steve moved to world."));
        assertEquals("world", player("Steve").getWorld().getName());

        assertTrue(runAll("console: unloadworld mines").contains("World mines unloaded."));
        assertNull(host.server().getWorld("mines"));
        assertTrue(run("console: worlds").contains(String.format(MINES, "Off")));
        assertTrue(runAll("console: loadworld mines").contains("World mines loaded."));
        assertNotNull(host.server().getWorld("mines"));

        // Unloaded directly on the server; after the restart the test expects the module to load
        // it again as a nether world.
        host.server().unloadWorld("mines", false);
        host.restart();
        assertEquals(World.Environment.NETHER, host.server().getWorld("mines").getEnvironment());
        assertTrue(run("console: worlds").contains(String.format(MINES, "On")));

        assertTrue(runAll("console: deleteworld mines").contains("World mines deleted."));
        assertNull(host.server().getWorld("mines"));
        assertFalse(new File(host.server().getWorldContainer(), "mines").exists());
        assertFalse(new File(dir, "modules/worlds/worlds/mines.yml").exists());
    }

    @Test
    void mistakes() {
        run("join Steve", "op Steve");
        assertTrue(runAll("Steve: /goto nowhere").contains("World nowhere not found!"));
        assertTrue(runAll("console: deleteworld nowhere").contains("World nowhere not found!"));
        // With nope as the generator, creation fails.
        assertTrue(runAll("console: createworld odd NO_SUCH_ENV nope").contains("Unable to create the world!"));
        // With the same unknown environment but generator void, creation works and falls back to
        // NORMAL, with its spawn at block y 64.
        run("console: createworld odd NO_SUCH_ENV void");
        assertEquals(World.Environment.NORMAL, host.server().getWorld("odd").getEnvironment());
        assertEquals(64, host.server().getWorld("odd").getSpawnLocation().getBlockY());
        assertTrue(runAll("console: deleteworld odd").contains("World odd deleted."));
    }
}
