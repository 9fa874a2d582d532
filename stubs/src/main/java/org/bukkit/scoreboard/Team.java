// Stand-in for the Bukkit API (host server): a scoreboard team (prefix, suffix, entries).
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Only prefix, suffix and entries are kept; Bukkit's team also has a display name, a color and
 * options.
 */
public class Team {
    private final Scoreboard board;
    private final String name;
    private String prefix = "", suffix = "";
    private final Set<String> entries = new LinkedHashSet<>();

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    private void check() { if (this.board.teams.get(this.name) != this) throw new IllegalStateException("Unregistered scoreboard component"); }

    public String getName() { check(); return this.name; }
    public String getPrefix() { check(); return this.prefix; }

    public void setPrefix(String prefix) {
        check();
        if (prefix == null) throw new IllegalArgumentException("Prefix cannot be null");
        if (prefix.length() > 64) throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 64 characters");
        this.prefix = prefix;
    }

    public String getSuffix() { check(); return this.suffix; }

    public void setSuffix(String suffix) {
        check();
        if (suffix == null) throw new IllegalArgumentException("Suffix cannot be null");
        if (suffix.length() > 64) throw new IllegalArgumentException("Suffix '" + suffix + "' is longer than the limit of 64 characters");
        this.suffix = suffix;
    }

    public Set<String> getEntries() { check(); return new LinkedHashSet<>(this.entries); }
    public boolean hasEntry(String entry) { check(); return this.entries.contains(entry); }

    /** An entry is in one team of a scoreboard at a time. */
    public void addEntry(String entry) {
        // A null entry is added here, where Bukkit throws IllegalArgumentException.
        check();
        for (Team t : this.board.teams.values()) t.entries.remove(entry);
        this.entries.add(entry);
    }

    public boolean removeEntry(String entry) { check(); return this.entries.remove(entry); }

    public void unregister() {
        check();
        this.board.teams.remove(this.name);
    }
}
