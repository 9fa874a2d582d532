/*
 * Works out whose balance to show: the sender with no argument, or the named player with one
 * argument. It checks the others permission before loading that user. It then sends the amount,
 * formatted by the economy module's currency, in the self or the others message.
 */
package su.meltenex.core.modules.economy.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.economy.EconomyManager;

/**
 * /balance [player]: the own balance, or another player's with core.cmd.balance.others.
 */
public class BalanceCmd extends ICmd {

	private EconomyManager manager;

	public BalanceCmd(SunLight plugin, EconomyManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.balance";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"balance", "bal", "money"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Balance_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		// Only the first argument is completed, with player names.
		if (i == 1) return JUtils.getPlayerNames();
		return super.getTab(p, i, args);
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		// The console has no balance of its own, so it must name a player; two or more arguments
		// always print the usage.
		if (args.length > 1 || (args.length == 0 && !(sender instanceof Player))) {
			this.printUsage(sender);
			return;
		}
		if (args.length == 1 && !sender.hasPermission("core.cmd.balance.others")) {
			this.errPerm(sender);
			return;
		}
		// Loading by name can give null for an unknown player, which the check below reports.
		SunUser user = args.length == 0 ? plugin.getUserManager().getOrLoadUser((Player) sender)
				: plugin.getUserManager().getOrLoadUser(args[0], false);
		if (user == null) {
			this.errPlayer(sender);
			return;
		}
		String amount = this.manager.getCurrency().format(user.getBalance());
		// The message follows the argument count, so naming yourself still uses the others
		// message.
		if (args.length == 0) {
			plugin.lang().Command_Balance_Done_Self.replace("%amount%", amount).send(sender, true);
		} else {
			plugin.lang().Command_Balance_Done_Others.replace("%player%", user.getName()).replace("%amount%", amount).send(sender, true);
		}
	}
}
