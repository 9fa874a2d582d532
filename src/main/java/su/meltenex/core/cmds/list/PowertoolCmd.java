/*
 * Binds commands to the item in the player's main hand. "add" joins the remaining arguments into
 * one command string, and "clear" removes the bound commands. Each replaces the held stack with
 * the stack MetaUtils returns.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.utils.MetaUtils;

public class PowertoolCmd extends ICmd {

	public PowertoolCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.powertool";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"powertool",
			"pt",
			"itemcmd",
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Powertool_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		if (arg == 1) {
			return Arrays.asList("add", "clear");
		}
		else if (arg == 2) {
			return Arrays.asList("<command>");
		}
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		if (args.length < 1) {
			printUsage(sender);
			return;
		}
		
		// playersOnly returns true, so the sender is treated as a player here.
		Player p = (Player) sender;
		ItemStack item = p.getInventory().getItemInMainHand();
		// An empty hand, null or air, is rejected before any subcommand is read.
		if (item == null || item.getType() == Material.AIR) {
			errItem(sender);
			return;
		}
		
		if (args[0].equalsIgnoreCase("add")) {
			if (args.length < 2) {
				printUsage(sender);
				return;
			}
			
			StringBuilder cmdBuild = new StringBuilder();
			// The arguments after "add" are rejoined with single spaces and trimmed, so "add say
			// hello" stores "say hello".
			for (int i = 1; i < args.length; i++) {
				cmdBuild.append(args[i]);
				cmdBuild.append(" ");
			}
			
			String cmd = cmdBuild.toString().trim();
			// The returned stack is put back into the hand so the change reaches the inventory.
			p.getInventory().setItemInMainHand(MetaUtils.addItemCmd(item, cmd));
			// The confirmation shows the stored command with colors applied.
			plugin.lang().Command_Powertool_Done_Add.replace("%cmd%", StringUT.color(cmd)).send(sender, true);
		}
		else if (args[0].equalsIgnoreCase("clear")) {
			p.getInventory().setItemInMainHand(MetaUtils.delItemCmd(item));
			plugin.lang().Command_Powertool_Done_Clear.send(sender, true);
		}
		else {
			printUsage(sender);
			return;
		}
	}
}
