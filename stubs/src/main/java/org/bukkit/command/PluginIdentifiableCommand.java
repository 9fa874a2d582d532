// Stand-in for the Bukkit API (host server): a command that belongs to a plug-in.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public interface PluginIdentifiableCommand {
    Plugin getPlugin();
}
