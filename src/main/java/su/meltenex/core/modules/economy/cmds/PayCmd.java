/*
 * Runs a payment from the sending player to a named player in a fixed order. It checks the
 * argument count, that the target exists and is not the sender, and that the amount is positive.
 * It withdraws from the payer, deposits to the target, and then tells both sides, telling the
 * receiver only when online.
 */
package su.meltenex.core.modules.economy.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.economy.Currency;
import su.meltenex.core.modules.economy.EconomyManager;

/**
 * /pay &lt;player&gt; &lt;amount&gt;: moves money to another player, never more than the payer has.
 */
public class PayCmd extends ICmd {

	private EconomyManager manager;

	public PayCmd(SunLight plugin, EconomyManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.pay";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"pay"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Pay_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		if (i == 1) return JUtils.getPlayerNames();
		return super.getTab(p, i, args);
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if (args.length != 2) {
			this.printUsage(sender);
			return;
		}
		SunUser target = plugin.getUserManager().getOrLoadUser(args[0], false);
		if (target == null) {
			this.errPlayer(sender);
			return;
		}
		// Names are compared ignoring case, so paying yourself under a different capitalisation is
		// still refused.
		if (target.getName().equalsIgnoreCase(sender.getName())) {
			plugin.lang().Command_Pay_Error_Self.send(sender, true);
			return;
		}
		// Negative and non-numbers are told by getNumD and give -1; zero is told here.
		double amount = this.getNumD(sender, args[1], -1D, false);
		if (amount == 0) Lang.send(true, sender, Lang.Error_Number.getMsg().replace("%num%", args[1]));
		// Zero and the -1 given for bad input both stop here, before any balance changes.
		if (amount <= 0) return;

		Currency cur = this.manager.getCurrency();
		// Withdrawing comes first and the deposit only follows a success, so a refused withdrawal
		// leaves both balances as they were.
		if (!this.manager.withdraw(sender.getName(), amount)) {
			// The error shows the payer's current balance, not the amount asked for.
			plugin.lang().Command_Pay_Error_NoMoney.replace("%amount%", cur.format(this.manager.getBalance(sender.getName()))).send(sender, true);
			return;
		}
		this.manager.deposit(target.getName(), amount);
		plugin.lang().Command_Pay_Done_Out.replace("%player%", target.getName()).replace("%amount%", cur.format(amount)).send(sender, true);
		// getPlayer gives null for an offline target, who then gets no message; the money is still
		// deposited.
		Player p = target.getPlayer();
		if (p != null) {
			plugin.lang().Command_Pay_Done_In.replace("%player%", sender.getName()).replace("%amount%", cur.format(amount)).send(p, true);
		}
	}
}
