// Stand-in for the Bukkit API (host server): a command executor that also completes.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
