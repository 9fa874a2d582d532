/*
 * Toggles or sets whether phantoms ignore a player, stored on their SunUser. perform decodes the
 * arguments into a target name, a state and a reverse flag. When reverse is set the stored value
 * is flipped; otherwise state is written directly. Both target and sender are then told the
 * result.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

public class NoPhantomCmd extends ICmd {

	public NoPhantomCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.nophantom";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"nophantom",
			"antiphantom"
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_NoPhantom_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		
		if (arg == 1) {
			return Arrays.asList("0", "1");
		}
		else if (arg == 2) {
			return JUtils.getPlayerNames();
		}
		
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		// The console must name a player, since with no arguments the target is the sender.
		if (args.length > 2 || (args.length == 0 && !(sender instanceof Player))) {
			printUsage(sender);
			return;
		}
		
		String pName = sender.getName();
		
		boolean reverse = true;
		boolean state = false;
		
		// Search for target and state.
		if (args.length >= 1) {
			state = StringUT.parseCustomBoolean(args[0]);
			reverse = false;
			
			if (args.length == 2) {
				pName = args[1];
			}
			else if (!StringUT.isCustomBoolean(args[0])){
				pName = args[0];
				reverse = true;
			}
		}
		
		// The name comparison ignores case, so typing your own name in other case needs no others
		// permission.
		if (!pName.equalsIgnoreCase(sender.getName())) { 
			if (!sender.hasPermission("core.cmd.nophantom.others")) {
				errPerm(sender);
				return;
			}
		}
		
		Player pTarget = plugin.getServer().getPlayer(pName);
		if (pTarget == null) {
			errPlayer(sender);
			return;
		}
		
		// Change or set state.
		SunUser userTarget = plugin.getUserManager().getOrLoadUser(pTarget);
		if (reverse) {
			state = !userTarget.isPhantomIgnored();
		}
		userTarget.setPhantomIgnored(state);
		
		plugin.lang().Command_NoPhantom_Toggle_Self
		.replace("%state%", plugin.lang().getOnOff(userTarget.isPhantomIgnored()))
		.send(pTarget, true);
		
		if (!sender.equals(pTarget)) {
			plugin.lang().Command_NoPhantom_Toggle_Others
			.replace("%player%", pTarget.getName())
			.replace("%state%", plugin.lang().getOnOff(userTarget.isPhantomIgnored()))
			.send(sender, true);
			
		}
	}
}
