/*
 * Drives the random-teleport command through the example host and checks where the player lands.
 * The first test expects a first-try landing on grass within 1001 blocks of the origin on both
 * axes. It then edits the settings so that no try succeeds, and checks the number of tries, the
 * tick on which the failure title comes and that the player stays put. The second test checks the
 * refusal in the nether and the move to the default world once force-to-default is on.
 */
package su.meltenex.core.modules.rtp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class RTPManagerTest extends HostTest {

    /** Replaces text in the module's settings and reloads the plug-in. */
    private void setting(String from, String to) throws Exception {
        File f = new File(this.dir, "modules/rtp/settings.yml");
        // Plain string replace: if from does not occur in the file, the file stays as it was and
        // the reload changes nothing.
        Files.writeString(f.toPath(), Files.readString(f.toPath()).replace(from, to));
        run("console: sunlight reload");
    }

    private void assertLanded(String world) {
        Location l = player("Steve").getLocation();
        assertEquals(world, l.getWorld().getName());
        assertTrue(Math.abs(l.getX()) <= 1001 && Math.abs(l.getZ()) <= 1001, l.toString());
        assertTrue(l.getBlock().getType().isAir());
        assertEquals(Material.GRASS_BLOCK, l.clone().add(0, -1, 0).getBlock().getType());
    }

    @Test
    void rtpLandsOrRetriesThenFails() throws Exception {
        run("join Steve", "perm Steve core.cmd.rtp");
        String out = runAll("Steve: /rtp");
        // The Searching title for try 0 must be directly followed by the Teleported title, so the
        // very first try has to succeed.
        assertTrue(out.contains("[Steve] title: Searching... | looking for a safe place, try 0/5\n"
                + "[Steve] title: Teleported! | at "), out);
        assertLanded("world");

        setting("- LAVA", "- LAVA\n- GRASS_BLOCK");
        Location before = player("Steve").getLocation();
        List<String> all = run("Steve: /rtp", "wait 599");
        // Tries are counted from 0 up to 5, which makes six Searching titles within the 599 ticks.
        assertEquals(6, all.stream().filter(s -> s.contains("Searching...")).count(), all.toString());
        assertFalse(all.toString().contains("Failed!"));
        // The failure title must come on exactly the next tick, the 600th after the command.
        assertEquals(List.of("[Steve] title: Failed! | no safe place was found"), run("wait 1"));
        assertEquals(before, player("Steve").getLocation());
    }

    @Test
    void rtpInWorldWithoutSquare() throws Exception {
        run("join Steve", "perm Steve core.cmd.rtp", "move Steve 0 64 0 world_nether");
        assertTrue(runAll("Steve: /rtp").contains("Random teleport is not available in this world!"));
        assertEquals("world_nether", player("Steve").getWorld().getName());
        setting("force-to-default: false", "force-to-default: true");
        run("Steve: /rtp");
        assertLanded("world");
    }
}
