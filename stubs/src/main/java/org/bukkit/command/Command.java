// Stand-in for the Bukkit API (host server): a command (name, label, aliases).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private String name, label;
    private List<String> aliases;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.label = name;
        this.aliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() { return this.name; }
    public String getLabel() { return this.label; }
    /**
     * Always takes effect here; Bukkit changes the label only while the command is unregistered.
     */
    public boolean setLabel(String label) { this.label = label; return true; }
    public List<String> getAliases() { return this.aliases; }

    @Override
    public String toString() { return getClass().getName() + "(" + this.name + ")"; }
}
