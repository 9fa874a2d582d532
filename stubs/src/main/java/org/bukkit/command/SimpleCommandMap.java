// Stand-in for the Bukkit API (host server): the server's command map (labels and aliases, "prefix:label").
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;

public class SimpleCommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();
    /**
     * This map starts empty, unlike Bukkit's, which registers its own version, reload and plugins
     * commands as it is built.
     */
    public SimpleCommandMap(Server server) {}

    public boolean register(String fallbackPrefix, Command command) { return register(command.getName(), fallbackPrefix, command); }

    /** An existing command whose own label is taken keeps it; the newcomer still gets "prefix:label". */
    public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase(Locale.ENGLISH).trim();
        fallbackPrefix = fallbackPrefix.toLowerCase(Locale.ENGLISH).trim();
        boolean registered = register(label, command, false, fallbackPrefix);
        for (String alias : new ArrayList<>(command.getAliases())) register(alias.toLowerCase(Locale.ENGLISH).trim(), command, true, fallbackPrefix);
        if (!registered) command.setLabel(fallbackPrefix + ":" + label);
        return registered;
    }

    private boolean register(String label, Command command, boolean isAlias, String prefix) {
        this.knownCommands.put(prefix + ":" + label, command);
        Command conflict = this.knownCommands.get(label);
        if (conflict != null && (isAlias || conflict.getLabel().equals(label))) return false;
        if (!isAlias) command.setLabel(label);
        this.knownCommands.put(label, command);
        return true;
    }

    public Command getCommand(String name) { return this.knownCommands.get(name.toLowerCase(Locale.ENGLISH)); }
    /** The live map: removing a label unregisters it. */
    public Map<String, Command> getKnownCommands() { return this.knownCommands; }

    /** Runs the command line (no leading slash); false when no such command. */
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] args = commandLine.split(" ");
        if (args.length == 0) return false;
        String label = args[0].toLowerCase(Locale.ENGLISH);
        Command target = getCommand(label);
        if (target == null) return false;
        try {
            target.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException e) {
            throw e;
        } catch (Throwable e) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, e);
        }
        return true;
    }
}
