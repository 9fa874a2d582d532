/*
 * Checks named spawns: teleporting oneself and others, unknown names, deletion and persistence
 * over a restart. It then checks the editor's settings and where they put a joining, respawning or
 * dying player. Positions are told apart by x alone: 3 is the hub as set in join, 6 a moved spawn
 * or a home, and 9 where a player was left.
 */
package su.meltenex.core.modules.spawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** Steve (op) sets the spawn hub at x 3; its editor is opened from slot 10 of the list. */
class SpawnManagerTest extends HostTest {

    @BeforeEach
    void join() {
        // Steve is op, so he can set spawns and open the editor, while Alex only gets the spawn
        // command.
        run("join Steve", "join Alex", "op Steve", "perm Alex core.cmd.spawn", "move Steve 3 4 3", "Steve: /setspawn hub");
    }

    private double x(String name) {
        return player(name).getLocation().getX();
    }

    @Test
    void teleportDeleteAndRestart() {
        run("move Alex 9 4 9");
        assertTrue(runAll("Alex: /spawn hub").contains("[Alex] [Core] Teleported to spawn hub."));
        assertEquals(3.0, x("Alex"));
        assertTrue(runAll("Alex: /spawn nowhere").contains("No spawn nowhere."));
        // restart quits every player, so Alex has to join again before he can be moved or
        // teleported.
        host.restart();
        run("join Alex", "move Alex 9 4 9");
        assertTrue(runAll("console: spawn hub Alex").contains("[console] [Core] Alex teleported to spawn hub."));
        assertEquals(3.0, x("Alex"));
        assertTrue(runAll("console: delspawn hub").contains("Spawn hub deleted."));
        assertTrue(runAll("Alex: /spawn hub").contains("No spawn hub."));
        assertFalse(new File(dir, "modules/spawn/spawns/hub.yml").exists());
    }

    @Test
    void editorAndJoinTeleports() {
        // abc is not a number and is followed by 5, which is the value show must report.
        run("Steve: /spawn editor", "click Steve 10", "click Steve 10", "Steve: Lobby", "click Steve 14", "Steve: abc", "Steve: 5",
                "click Steve 13", "click Steve 19 right", "click Steve 20", "move Steve 6 4 6", "click Steve 11");
        String shown = runAll("show Steve");
        for (String s : new String[] {"Now: Lobby", "Now: world,6.0", "Default: Yes", "Now: 5", "First login (right click): Yes", "On respawn: Yes"}) {
            assertTrue(shown.contains(s), s);
        }
        run("join Bob", "move Alex 9 4 9", "Alex: /spawn");
        assertEquals(6.0, x("Bob"));
        assertEquals(6.0, x("Alex"));
        run("move Bob 9 4 9", "quit Bob", "join Bob");
        // Bob has logged in before, so the first-login teleport leaves him at x 9.
        assertEquals(9.0, x("Bob"));
        // After a left click on slot 19 the test expects a returning Bob to be sent to x 6 on join
        // as well.
        run("click Steve 19", "quit Bob", "join Bob");
        assertEquals(6.0, x("Bob"));
        run("die Bob", "respawn Bob");
        assertEquals(6.0, x("Bob"));
        // After vip is entered from slot 22, Bob stays at x 9; joining the vip group after slot 12
        // still leaves him there, and only the core.spawn.hub permission brings him to x 6.
        run("click Steve 22", "Steve: vip", "move Bob 9 4 9", "quit Bob", "join Bob");
        assertEquals(9.0, x("Bob"));
        run("click Steve 12", "group Bob vip", "quit Bob", "join Bob");
        assertEquals(9.0, x("Bob"));
        run("perm Bob core.spawn.hub", "quit Bob", "join Bob");
        assertEquals(6.0, x("Bob"));
        run("click Steve 25");
        assertFalse(runAll("show Steve").contains("Lobby"));
    }

    @Test
    void deathSpawnAfterRestartLosesToHome() {
        run("Steve: /spawn editor", "click Steve 10", "click Steve 20", "click Steve 23", "Steve: vip",
                "move Steve 6 4 6", "Steve: /sethome base", "Steve: /homes", "click Steve 10 right", "click Steve 11");
        host.restart();
        // Steve respawns at his home's x 6 rather than the hub's x 3, so his home wins; Alex,
        // outside vip, gets neither until he joins that group.
        run("join Steve", "join Alex", "die Steve", "respawn Steve", "die Alex", "respawn Alex");
        assertEquals(6.0, x("Steve"));
        assertEquals(0.5, x("Alex"));
        run("group Alex vip", "die Alex", "respawn Alex");
        assertEquals(3.0, x("Alex"));
    }
}
