package su.meltenex.core.modules.scoreboard;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import su.meltenex.core.HostTest;

class ScoreboardManagerTest extends HostTest {

    /** Steve's sidebar as the example host's "look" prints it. */
    private String sidebar() {
        return run("look Steve").stream().filter(l -> l.startsWith("[look] sidebar: ")).findFirst().orElseThrow();
    }

    @Test
    void sidebarShowsRefreshesAndToggles() {
        new EZPlaceholderHook(plugin(), "player") {
            @Override
            public String onPlaceholderRequest(Player p, String params) {
                return params.equals("name") ? p.getDisplayName() : null;
            }
        }.hook();
        run("join Steve", "perm Steve core.cmd.scoreboard", "wait 20");
        assertEquals("[look] sidebar: Meltenex | ------------ | Name: Steve | ------------", sidebar());
        player("Steve").setDisplayName("Stevie");
        run("wait 20");
        assertTrue(sidebar().contains("| Name: Stevie |"));
        assertTrue(runAll("Steve: /board").contains("Scoreboard toggled."));
        assertEquals("[look] sidebar: none", sidebar());
        run("Steve: /board");
        assertTrue(sidebar().contains("| Name: Stevie |"));
    }
}
