package su.meltenex.core.modules.scoreboard;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import su.meltenex.core.HostTest;

class ScoreboardManagerTest extends HostTest {

    /** Steve's sidebar: title, then the lines top first, colours stripped. */
    private List<String> sidebar() {
        Scoreboard sb = player("Steve").getScoreboard();
        Objective o = sb.getObjective(DisplaySlot.SIDEBAR);
        if (o == null) return List.of();
        List<String> lines = new ArrayList<>(List.of(o.getDisplayName()));
        sb.getEntries().stream().sorted(Comparator.comparingInt(e -> -o.getScore(e).getScore()))
                .forEach(e -> {
                    Team t = sb.getEntryTeam(e);
                    lines.add(t.getPrefix() + e + t.getSuffix());
                });
        return lines.stream().map(ChatColor::stripColor).toList();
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
        assertEquals(List.of("Meltenex", "------------", "Name: Steve", "------------"), sidebar());
        player("Steve").setDisplayName("Stevie");
        run("wait 20");
        assertEquals("Name: Stevie", sidebar().get(2));
        assertTrue(runAll("Steve: /board").contains("Scoreboard toggled."));
        assertEquals(List.of(), sidebar());
        run("Steve: /board");
        assertEquals("Name: Stevie", sidebar().get(2));
    }
}
