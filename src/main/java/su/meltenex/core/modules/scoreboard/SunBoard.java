package su.meltenex.core.modules.scoreboard;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.utils.StringUT;

/**
 * A player's sidebar on a scoreboard of its own. Line i is the prefix of team "sunboard" + i, whose
 * only entry is a distinct colour code, so equal lines can stand together (at most 15, as the client
 * shows). The teams of the scoreboard the player had (the tab module's name tags) are copied in on
 * each update, and that scoreboard is given back on remove.
 */
public class SunBoard {

    private final Player player;
    private final String title;
    private final List<String> lines;
    private final boolean papi;
    private final Scoreboard board;
    private final Objective obj;
    private Scoreboard base;

    public SunBoard(@NotNull Player p, @NotNull String title, @NotNull List<String> lines) {
        this.player = p;
        this.title = title;
        // Lines past the 15th are dropped.
        this.lines = lines.subList(0, Math.min(15, lines.size()));
        this.papi = Hooks.hasPlugin("PlaceholderAPI");
        this.board = p.getServer().getScoreboardManager().getNewScoreboard();
        this.obj = this.board.registerNewObjective("sunboard", "dummy", "");
        this.obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        for (int i = 0; i < this.lines.size(); i++) {
            // Each line's entry is a colour code plus reset. This shows as nothing and is distinct
            // for i below 15.
            String entry = ChatColor.values()[i].toString() + ChatColor.RESET;
            this.board.registerNewTeam("sunboard" + i).addEntry(entry);
            this.obj.getScore(entry).setScore(this.lines.size() - i);
        }
    }

    public void update(@NotNull Player p) {
        // The shown scoreboard is remembered as base only when it is not this board. This covers
        // the first update, or a board set by someone else since.
        if (p.getScoreboard() != this.board) {
            this.base = p.getScoreboard();
            p.setScoreboard(this.board);
        }
        for (Team t : this.board.getTeams()) {
            // Copied teams that base no longer has are dropped. The sidebar's own "sunboard" teams
            // always stay.
            if (!t.getName().startsWith("sunboard") && this.base.getTeam(t.getName()) == null) t.unregister();
        }
        for (Team t : this.base.getTeams()) {
            Team copy = this.board.getTeam(t.getName());
            if (copy == null) copy = this.board.registerNewTeam(t.getName());
            copy.setPrefix(t.getPrefix());
            copy.setSuffix(t.getSuffix());
            // Entries gone from the base team are removed before its entries are added, so
            // membership mirrors base.
            for (String e : copy.getEntries()) if (!t.hasEntry(e)) copy.removeEntry(e);
            for (String e : t.getEntries()) copy.addEntry(e);
        }
        this.obj.setDisplayName(this.text(p, this.title, 128));
        for (int i = 0; i < this.lines.size(); i++) {
            this.board.getTeam("sunboard" + i).setPrefix(this.text(p, this.lines.get(i), 64));
        }
    }

    /** Placeholders filled, colours applied, cut to what the scoreboard takes. */
    @NotNull
    private String text(@NotNull Player p, @NotNull String s, int max) {
        if (this.papi) s = PlaceholderAPI.setPlaceholders(p, s);
        s = StringUT.color(s);
        // The cut comes after colouring, so colour codes count toward the limit and a cut can
        // split one.
        return s.length() > max ? s.substring(0, max) : s;
    }

    public void remove() {
        // Base is given back only while this board is still shown. A board set since then is left
        // alone.
        if (this.player.getScoreboard() == this.board) this.player.setScoreboard(this.base);
    }
}
