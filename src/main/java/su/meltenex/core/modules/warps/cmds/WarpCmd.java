/*
 * Teleports to warps and opens warp editors. With no arguments a player gets the warps GUI. One
 * argument teleports the sender, or opens the editor when it is "editor". Two arguments either
 * open the editor for a named warp or teleport another player, which needs the others permission.
 * Editor access needs a player sender and the editor permission. When the editor is opened without
 * a matching warp, the manager's general editor opens instead. Moving someone else sends the
 * sender a notice and teleports with force set.
 */
package su.meltenex.core.modules.warps.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;

public class WarpCmd extends ICmd {

	private WarpManager manager;

	public WarpCmd(SunLight plugin, WarpManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.warp";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"warp", "warps"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Warp_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int index, String[] args) {
		if (index == 1) {
			List<String> list = manager.getWarpIdsFor(p);
			// Admins also get the "editor" keyword among first-argument suggestions.
			if (p.hasPermission("core.admin")) list.add("editor");
			return list;
		}
		else if (index == 2) {
			if (args[0].equalsIgnoreCase("editor")) {
				if (p.hasPermission("core.cmd.warp.editor"))
					return manager.getWarpIds();
				else return super.getTab(p, index, args);
			}
			// After a warp id, the second argument completes as a player name.
			return JUtils.getPlayerNames();
		}
		return super.getTab(p, index, args);
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if (args.length > 2) {
			this.printUsage(sender);
			return;
		}

		// With no arguments a console sender only gets the usage text, since the GUI needs a
		// player.
		if (args.length == 0) {
			if (!(sender instanceof Player)) {
				this.printUsage(sender);
				return;
			}
			manager.openWarpsGUI((Player) sender);
			return;
		}

		// who starts as the sender and is replaced by the named target only in the two-argument
		// teleport form.
		Player who = null;
		String warp= "";
		boolean editor = false;
		if (sender instanceof Player) who = (Player)sender;

		if (args.length == 1) {
			if (!(sender instanceof Player)) {
				this.errSender(sender);
				return;
			}

			// Tp Sender to the Warp.
			if (args[0].equalsIgnoreCase("editor"))
				editor = true;
			else warp = args[0];

		}
		else if (args.length == 2) {
			if (args[0].equalsIgnoreCase("editor")) {
				editor = true;
				warp = args[1];
			}
			else {
				// The others permission is checked before the warp or target is looked up.
				if (!sender.hasPermission("core.cmd.warp.others")) {
					errPerm(sender);
					return;
				}
				warp = args[0];
				// Bukkit's getPlayer returns null when no online player matches, which is reported
				// by the who == null check below.
				who = plugin.getServer().getPlayer(args[1]);
			}
		}

		Warp w = manager.getWarpById(warp);
		if (editor) {
			// The sender type is checked here because "/warp editor <id>" from the console passes
			// argument parsing.
			if (!(sender instanceof Player)) {
				errSender(sender);
				return;
			}
			if (!sender.hasPermission("core.cmd.warp.editor")) {
				errPerm(sender);
				return;
			}
			if (w != null) w.getEditorMain().open(who, 1);
			else this.manager.getEditor().open(who, 1);
			return;
		}

		if (who == null) {
			errPlayer(sender);
			return;
		}
		if (w == null) {
			plugin.lang().Command_Warps_Error_Invalid.replace("%id%", warp).send(sender, true);
			return;
		}

		// force is true whenever the target differs from the sender. For example, "/warp spawn
		// Steve" run by another player notifies that player and force-teleports Steve.
		boolean force = !sender.equals(who);
		if (force) plugin.lang().Command_Warps_Move_Others.replace("%player%", who.getName()).replace("%id%", warp).replace("%warp%", w.getName()).send(sender, true);
		w.teleport(who, force);
	}
}
