/*
 * Picks give or take from the first argument, ignoring case, and hands the whole argument array to
 * EconomyManager.changeBalance with a flag for taking. Reading the player and the amount is left
 * to changeBalance. Any other first word, or no argument, prints the usage.
 */
package su.meltenex.core.modules.economy.cmds;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.economy.EconomyManager;

/**
 * /eco give|take &lt;player&gt; &lt;amount&gt; through EconomyManager.changeBalance.
 */
public class EcoCmd extends ICmd {

	private EconomyManager manager;

	public EcoCmd(SunLight plugin, EconomyManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.eco";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"eco", "economy"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Eco_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		// The first argument completes to the two actions, and the second to player names.
		if (i == 1) return Arrays.asList("give", "take");
		if (i == 2) return JUtils.getPlayerNames();
		return super.getTab(p, i, args);
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if (args.length > 0 && args[0].equalsIgnoreCase("give")) {
			this.manager.changeBalance(sender, args, false);
		} else if (args.length > 0 && args[0].equalsIgnoreCase("take")) {
			this.manager.changeBalance(sender, args, true);
		} else {
			this.printUsage(sender);
		}
	}
}
