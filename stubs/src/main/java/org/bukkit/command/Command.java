// Stand-in for the Bukkit API (host server): a command (name, aliases, description, usage, permission).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {
    private String name, label, permission;
    private List<String> aliases;
    protected String description, usageMessage;

    protected Command(String name) { this(name, "", "/" + name, new ArrayList<>()); }

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.label = name;
        this.description = description == null ? "" : description;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
        this.aliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** Default: the names of the online players the sender can see that start with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> list = new ArrayList<>();
        if (args.length == 0) return list;
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        for (Player p : Bukkit.getOnlinePlayers()) {
            if ((!(sender instanceof Player) || ((Player) sender).canSee(p)) && p.getName().toLowerCase(Locale.ROOT).startsWith(last)) list.add(p.getName());
        }
        list.sort(String.CASE_INSENSITIVE_ORDER);
        return list;
    }

    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }
    public String getLabel() { return this.label; }
    public boolean setLabel(String label) { this.label = label; return true; }
    public List<String> getAliases() { return this.aliases; }
    public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
    public String getDescription() { return this.description; }
    public Command setDescription(String description) { this.description = description; return this; }
    public String getUsage() { return this.usageMessage; }
    public Command setUsage(String usage) { this.usageMessage = usage; return this; }
    public String getPermission() { return this.permission; }
    public void setPermission(String permission) { this.permission = permission; }

    public boolean testPermissionSilent(CommandSender target) {
        if (this.permission == null || this.permission.isEmpty()) return true;
        for (String p : this.permission.split(";")) if (target.hasPermission(p)) return true;
        return false;
    }

    @Override
    public String toString() { return getClass().getName() + "(" + this.name + ")"; }
}
