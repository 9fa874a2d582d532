/*
 * Shows stored details for a player by name, whether they are online or not. perform loads the
 * SunUser and picks the online or offline template by whether a player with that exact stored name
 * is on the server. It sends each template line with IP-derived location, AFK state and time since
 * last login filled in.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.utils.SunUT;

public class SeenCmd extends ICmd {

	public SeenCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.seen";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"seen"
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Seen_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		if (arg == 1) {
			return JUtils.getPlayerNames();
		}
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		if (args.length != 1) {
			printUsage(sender);
			return;
		}
		SunUser userTarget = plugin.getUserManager().getOrLoadUser(args[0], false);
		// A null result is reported as an unknown player.
		if (userTarget == null) {
			errPlayer(sender);
			return;
		}
		
		List<String> list;
		// getPlayerExact needs the exact name, so the stored name is used rather than the typed
		// argument.
		if (plugin.getServer().getPlayerExact(userTarget.getName()) == null) {
			list = plugin.lang().Command_Seen_Offline.asList();
		}
		else {
			list = plugin.lang().Command_Seen_Online.asList();
		}
		
		String ip = userTarget.getIp();
		String country = SunUT.getCountry(ip);
		String city = SunUT.getCity(ip);
		
		// Each line is filled and sent separately; lines without placeholders pass through
		// unchanged.
		for (String line : list) {
			line = line.replace("%city%", city)
			.replace("%country%", country)
			.replace("%ip%", ip)
			.replace("%afk%", plugin.lang().getBool(userTarget.isAfk()))
			.replace("%afk-time%", JUtils.getTime(plugin, userTarget.getAfkTime()))
			.replace("%time%", JUtils.getTimeLeft(plugin, System.currentTimeMillis(), userTarget.getLastLogin()))
			.replace("%player%", userTarget.getName());
	        
	        sender.sendMessage(line);
		}
	}
}
