/*
 * Deletes a warp named by the single argument. perform lowercases the id and looks it up in the
 * WarpManager, then lets a player through only if they own the warp or hold the delete-others
 * permission, and finally confirms and deletes. Tab completion offers admins every warp id and
 * other players only their own.
 */
package su.meltenex.core.modules.warps.cmds;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;

public class DelwarpCmd extends ICmd {

	private WarpManager manager;

	public DelwarpCmd(SunLight plugin, WarpManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.delwarp";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"delwarp", "deletewarp"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_DelWarp_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int index, String[] args) {
		
		if (index == 1) {
			if (p.hasPermission("core.admin")) return manager.getWarpIds();
			else return manager.getWarpIdsOf(p); 
		}
		return Collections.emptyList();
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if (args.length != 1) {
			this.printUsage(sender);
			return;
		}

		// Ids are matched in lower case, so "Spawn" and "spawn" reach the same warp, and the
		// messages echo the lowercased id.
		String warp = args[0].toLowerCase();
		Warp w = manager.getWarpById(warp);
		if (w == null) {
			plugin.lang().Command_Warps_Error_Invalid.replace("%id%", warp).send(sender, true);
			return;
		}

		// The owner check runs only for players, so a non-player sender reaching this point is not
		// checked.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (!w.isOwner(p) && !sender.hasPermission("core.cmd.delwarp.others")) {
				errPerm(sender);
				return;
			}
		}

		// The confirmation goes out before manager.delete is called.
		plugin.lang().Command_DelWarp_Done.replace("%id%", warp).send(sender, true);
		manager.delete(w);
	}

}
