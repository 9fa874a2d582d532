/*
 * Creates a warp for the sending player under the lowercased id given as the single argument. The
 * player's warp limit is checked first. The done message is sent only when manager.create returns
 * true; a false result prints nothing here.
 */
package su.meltenex.core.modules.warps.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.warps.WarpManager;

public class SetwarpCmd extends ICmd {

	private WarpManager manager;

	public SetwarpCmd(SunLight plugin, WarpManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.setwarp";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"setwarp", "createwarp"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_SetWarp_Usage.getMsg();
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if (args.length != 1) {
			this.printUsage(sender);
			return;
		}

		// The cast assumes a player sender, as playersOnly declares.
		Player p = (Player) sender;
		// A limit of zero or less means unlimited. For example, allowed 3 with 3 owned is refused,
		// while allowed 0 with 10 owned passes.
		if (manager.getAllowedPlayerWarps(p) > 0 && manager.getHavePlayerWarps(p) >= manager.getAllowedPlayerWarps(p)){
			plugin.lang().Command_SetWarp_Error_Limit.send(sender, true);
			return;
		}

		String warp = args[0].toLowerCase();
		if (manager.create(p, warp)) plugin.lang().Command_SetWarp_Done.replace("%id%", warp).send(sender, true);
	}
}
