// Stand-in for the Bukkit API (host server): a scoreboard objective with its scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private String displayName;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String displayName) {
        this.board = board;
        this.displayName = displayName;
    }

    public String getDisplayName() { return this.displayName; }

    public void setDisplayName(String displayName) {
        // A null name here, or a null entry in getScore, throws NullPointerException rather than
        // Bukkit's IllegalArgumentException.
        if (displayName.length() > 128) throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 128 characters");
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.board.slots.values().removeIf(o -> o == this);
        if (slot != null) this.board.slots.put(slot, this);
    }

    public Score getScore(String entry) {
        if (entry.length() > 40) throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
        return new Score(this, entry);
    }
}
