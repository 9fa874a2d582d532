// Stand-in for the Bukkit API (host server): a command that belongs to a plug-in.
package org.bukkit.command;

public interface PluginIdentifiableCommand {
}
