// Stand-in for the Bukkit API (host server): the main scoreboard and new ones.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard() { return this.main; }
    public Scoreboard getNewScoreboard() { return new Scoreboard(); }
}
