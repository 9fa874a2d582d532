// Stand-in for the core library's command registration: a Command in the server's command map that calls an executor.
package su.jupiter44.jcore.cmds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.command.TabCompleter;

import su.jupiter44.jcore.JPlugin;

public class CommandRegister extends Command {

    private final JPlugin plugin;
    private final CommandExecutor executor;

    private CommandRegister(JPlugin plugin, CommandExecutor executor,
                            String[] aliases, String desc, String usage) {
        super(aliases[0], desc, usage, new ArrayList<>(Arrays.asList(aliases).subList(1, aliases.length)));
        this.plugin = plugin;
        this.executor = executor;
    }

    /** Registers one command named aliases[0] with the other aliases; nothing asks it for completions. */
    public static void reg(JPlugin plugin, CommandExecutor executor, TabCompleter completer,
                           String[] aliases, String desc, String usage) {
        getMap().register(plugin.getName().toLowerCase(Locale.ROOT),
            new CommandRegister(plugin, executor, aliases, desc, usage));
    }

    /** Removes the plug-in's commands registered under these labels. */
    public static void unreg(JPlugin plugin, String[] aliases) {
        Map<String, Command> known = getMap().getKnownCommands();
        String prefix = plugin.getName().toLowerCase(Locale.ROOT) + ":";
        for (String alias : aliases) {
            for (String key : new String[] {alias.toLowerCase(Locale.ROOT), prefix + alias.toLowerCase(Locale.ROOT)}) {
                Command cmd = known.get(key);
                if (cmd instanceof CommandRegister && ((CommandRegister) cmd).plugin == plugin) known.remove(key);
            }
        }
    }

    /** Name and aliases of the command known under this label, or just the label. */
    public static String[] getAliases(String cmd) {
        Command command = getMap().getCommand(cmd);
        if (command == null) return new String[] {cmd};
        List<String> list = new ArrayList<>();
        list.add(command.getName());
        list.addAll(command.getAliases());
        return list.toArray(new String[0]);
    }

    private static SimpleCommandMap getMap() {
        Server server = Bukkit.getServer();
        try {
            return (SimpleCommandMap) server.getClass().getMethod("getCommandMap").invoke(server);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The server has no command map", e);
        }
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        return this.executor.onCommand(sender, this, label, args);
    }
}
