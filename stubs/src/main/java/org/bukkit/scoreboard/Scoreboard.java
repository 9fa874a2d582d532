// Stand-in for the Bukkit API (host server): a scoreboard (objectives with scores, teams, display slots).
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
    final Map<String, Objective> objectives = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        // The criteria is checked only for null and is not stored, so this stub offers nothing
        // like Bukkit's getCriteria().
        if (name == null || criteria == null || displayName == null) throw new IllegalArgumentException("Name, criteria and display name cannot be null");
        if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        if (this.objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective o = new Objective(this, displayName);
        this.objectives.put(name, o);
        return o;
    }

    public Objective getObjective(DisplaySlot slot) { return this.slots.get(slot); }

    public Team registerNewTeam(String name) {
        if (name == null) throw new IllegalArgumentException("Team name cannot be null");
        if (name.length() > 16) throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
        if (this.teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team t = new Team(this, name);
        this.teams.put(name, t);
        return t;
    }

    /**
     * A null name returns null here; Bukkit throws IllegalArgumentException.
     */
    public Team getTeam(String name) { return this.teams.get(name); }
    public Set<Team> getTeams() { return new LinkedHashSet<>(this.teams.values()); }

    /**
     * A null entry gives null here, where Bukkit throws IllegalArgumentException.
     */
    public Team getEntryTeam(String entry) {
        for (Team t : this.teams.values()) if (t.hasEntry(entry)) return t;
        return null;
    }

    /** Entries that have a score in some objective. */
    public Set<String> getEntries() {
        Set<String> set = new LinkedHashSet<>();
        for (Objective o : this.objectives.values()) set.addAll(o.scores.keySet());
        return set;
    }
}
