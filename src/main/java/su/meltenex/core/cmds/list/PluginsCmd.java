/*
 * Lists every loaded plugin by expanding a message template. Lines holding %pl_name% are repeated
 * once per plugin, with its name, version, first author and enabled state filled in. All other
 * lines are sent once as written.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class PluginsCmd extends ICmd {

	public PluginsCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.plugins";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"plugins",
			"pl",
			"pluginlist"
		};
	}

	@Override
	public String usage() {
		// The command takes no arguments, so the usage text is empty.
		return "";
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		List<String> list = plugin.lang().Command_Plugins_List.asList();
		for (String line : list) {
			if (line.contains("%pl_name%")) {
				for (Plugin p : plugin.getPluginManager().getPlugins()) {
					PluginDescriptionFile pDesc = p.getDescription();
					List<String> pAuthors = pDesc.getAuthors();
	        		// Plugins that declare no authors show "?" instead.
	        		sender.sendMessage(line
	        		.replace("%pl_author%", !pAuthors.isEmpty() ? pAuthors.get(0) : "?")
	        		.replace("%pl_status%", plugin.lang().getOnOff(p.isEnabled()))
	        		.replace("%pl_ver%", pDesc.getVersion())
	        		.replace("%pl_name%", pDesc.getName()));
				}
				// Skips the plain send below so the raw template line itself is never printed.
				continue;
			}
			sender.sendMessage(line);
		}
	}
}
