/*
 * Checks homes through commands and the chest GUI. It sets, teleports to, deletes and reloads a
 * home. In the editor it moves the home, makes it public, invites a player, sets it as respawn
 * point and deletes it. It also checks the per-group home limit. Steve is operator. Alex has only
 * the home and sethome permissions, so he can reach Steve's home only when it is public or he is
 * invited.
 */
package su.meltenex.core.modules.homes;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** Steve is op; the list GUI shows base at slot 10, its editor has the buttons at 10..16. */
class HomeManagerTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve", "perm Alex core.cmd.home", "perm Alex core.cmd.sethome");
    }

    private double x(String name) {
        return player(name).getLocation().getX();
    }

    @Test
    void setTeleportDeleteAndRestart() {
        assertTrue(runAll("Steve: /sethome base").contains("Home base set."));
        run("move Steve 20 4 20");
        host.restart();
        run("join Steve");
        assertTrue(runAll("Steve: /home base").contains("Teleported to home base."));
        // The home was set at the spawn spot, block centre 0.5, so returning there after the move
        // and restart proves it was stored.
        assertEquals(0.5, x("Steve"));
        assertTrue(runAll("Steve: /delhome base").contains("Home base deleted."));
        assertTrue(runAll("Steve: /home Steve base").contains("No home base."));
    }

    @Test
    void listAndEditorButtons() {
        run("Steve: /sethome base", "Steve: /homes");
        assertTrue(runAll("show Steve").contains("10: GRASS_BLOCK x1 \"base\" [world 0.5, 4, 0.5"));
        // A right-click opens the editor, where slot 10 moves the home to Steve's current spot.
        run("move Steve 5 4 5", "click Steve 10 right", "click Steve 10");
        assertTrue(runAll("show Steve").contains("Now: world 5, 4, 5"));
        assertTrue(runAll("Alex: /home Steve base").contains("permission"));
        // Slot 12 makes the home public, so Alex may use it.
        run("click Steve 12");
        assertTrue(runAll("Alex: /home Steve base").contains("Teleported to home base."));
        // Clicking 12 again makes it private, and slot 14 waits for a player name typed in chat,
        // so the invited Alex can still use it.
        run("click Steve 12", "click Steve 14");
        assertTrue(runAll("Steve: Alex", "show Steve").contains("- Alex]"));
        run("move Alex 0 4 0", "Alex: /home Steve base");
        assertEquals(5.0, x("Alex"));
        // A right-click on slot 14 removes the invite.
        run("click Steve 14 right");
        assertTrue(runAll("Alex: /home Steve base").contains("permission"));
        // Slot 11 makes the home Steve's respawn point.
        run("click Steve 11", "die Steve", "respawn Steve");
        assertEquals(5.0, x("Steve"));
        // Slot 16 in the editor deletes the home.
        run("Steve: /homes", "click Steve 10 right", "click Steve 16");
        assertFalse(runAll("show Steve").contains("base"));
        assertTrue(plugin().getUserManager().getOrLoadUser(player("Steve")).getHomes().isEmpty());
    }

    @Test
    void inviteAndRespawnSurviveRestart() {
        // The home at x 3 is made the respawn point, made public and has Alex invited, and then
        // Steve walks away so the checks below start elsewhere.
        run("move Steve 3 4 3", "Steve: /sethome base", "Steve: /homes", "click Steve 10 right", "click Steve 11", "click Steve 12", "click Steve 14", "Steve: Alex", "move Steve 9 4 9");
        host.restart();
        run("join Steve", "join Alex", "move Alex 7 4 7", "Alex: /home Steve base", "die Steve", "respawn Steve");
        assertEquals(3.0, x("Alex"));
        assertEquals(3.0, x("Steve"));
        assertTrue(plugin().getMM().getModule(HomeManager.class).getPlayerHome("Steve", "base").isPublic());
    }

    @Test
    void limitRefusesNamedHome() {
        // In the default group three homes are allowed and a fourth is refused, while the operator
        // Steve can set more.
        run("group Alex default", "Alex: /sethome a", "Alex: /sethome b", "Alex: /sethome c");
        assertTrue(runAll("Alex: /sethome d").contains("You can't set more homes!"));
        assertTrue(runAll("Steve: /sethome a", "Steve: /sethome b", "Steve: /sethome c", "Steve: /sethome d").contains("Home d set."));
    }
}
