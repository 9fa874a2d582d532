/*
 * Prints one page of the economy module's baltop list: a header with the page count, then up to 10
 * lines with position, name and formatted balance. The page asked for is clamped into range, so it
 * always shows an existing page.
 */
package su.meltenex.core.modules.economy.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.economy.BalTopNode;
import su.meltenex.core.modules.economy.EconomyManager;

/**
 * /baltop [page]: the richest players, 10 a page, as TopTask last listed them.
 */
public class BaltopCmd extends ICmd {

	private EconomyManager manager;

	public BaltopCmd(SunLight plugin, EconomyManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.baltop";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"baltop", "balancetop"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Baltop_Usage.getMsg();
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		List<BalTopNode> top = this.manager.getBalTop();
		// Pages are rounded up and never fewer than 1: 0 entries give 1 page, and 21 entries give
		// (21+9)/10 = 3.
		int pages = Math.max(1, (top.size() + 9) / 10);
		// A number out of range is clamped, so 7 with 3 pages shows page 3; an unreadable number
		// falls back to 1 through getNumI's default.
		int page = args.length == 0 ? 1 : Math.max(1, Math.min(pages, this.getNumI(sender, args[0], 1)));
		plugin.lang().Command_Baltop_Head.replace("%page%", page).replace("%pages%", pages).send(sender, false);
		// Page 2 covers indexes 10 to 19, shown as positions 11 to 20; the last page stops at the
		// list's end.
		for (int i = (page - 1) * 10; i < Math.min(top.size(), page * 10); i++) {
			plugin.lang().Command_Baltop_Line.replace("%pos%", i + 1).replace("%player%", top.get(i).name())
					.replace("%amount%", this.manager.getCurrency().format(top.get(i).balance())).send(sender, false);
		}
	}
}
