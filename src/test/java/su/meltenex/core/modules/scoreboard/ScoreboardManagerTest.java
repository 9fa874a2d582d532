/*
 * Checks the sidebar as the host's look input prints it. It checks its exact text after a refresh
 * and that it is put back on a player whose scoreboard was replaced. It also checks that /board
 * hides it and shows it again.
 */
package su.meltenex.core.modules.scoreboard;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class ScoreboardManagerTest extends HostTest {

    /** The player's sidebar as the example host's "look" prints it. */
    private String sidebar(String name) {
        // orElseThrow makes a look output without a sidebar line fail the test with
        // NoSuchElementException rather than yield null.
        return run("look " + name).stream().filter(l -> l.startsWith("[look] sidebar: ")).findFirst().orElseThrow();
    }

    @Test
    void sidebarShowsRefreshesAndToggles() {
        run("join Steve", "join Alex", "perm Steve core.cmd.scoreboard", "wait 20");
        // The wait of 20 ticks gives the module its first refresh; Alex gets a sidebar too, though
        // only Steve holds the scoreboard permission.
        assertEquals("[look] sidebar: Meltenex | ------------ | Name: Steve | ------------", sidebar("Steve"));
        assertTrue(sidebar("Alex").contains("| Name: Alex |"));
        // Another scoreboard put on Steve is replaced by his sidebar at the next refresh.
        player("Steve").setScoreboard(player("Steve").getServer().getScoreboardManager().getNewScoreboard());
        assertEquals("[look] sidebar: none", sidebar("Steve"));
        run("wait 20");
        assertTrue(sidebar("Steve").contains("| Name: Steve |"));
        assertTrue(runAll("Steve: /board").contains("Scoreboard toggled."));
        assertEquals("[look] sidebar: none", sidebar("Steve"));
        run("Steve: /board");
        assertTrue(sidebar("Steve").contains("| Name: Steve |"));
    }
}
