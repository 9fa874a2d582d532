// Stand-in for the Bukkit API (host server): one entry's score in an objective.
package org.bukkit.scoreboard;

public class Score {
    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public int getScore() { return this.objective.scores.getOrDefault(this.entry, 0); }
    public void setScore(int score) { this.objective.scores.put(this.entry, score); }
}
