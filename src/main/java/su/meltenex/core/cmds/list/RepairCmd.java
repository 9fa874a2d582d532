/*
 * Resets durability damage to zero on the held item or, with "all", on every inventory item. fix
 * does the work and reports whether the item's meta supports damage. The single-item path uses
 * that result to choose between the success and error messages.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class RepairCmd extends ICmd {

	public RepairCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.repair";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"repair",
			"fix"
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Repair_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		if (arg == 1) {
			return Arrays.asList("all");
		}
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		// Only a lone "all", in any case, repairs the whole inventory; any other arguments fall
		// back to the main hand.
		boolean all = args.length == 1 && args[0].equalsIgnoreCase("ALL");
		
		Player p = (Player) sender;
		if (all) {
			for (ItemStack item : p.getInventory().getContents()) {
				if (item != null) {
					fix(item);
				}
			}
			// Success is reported after the loop no matter how many items fix accepted.
			plugin.lang().Command_Repair_Done_All.send(sender, true);
		}
		else {
			ItemStack item = p.getInventory().getItemInMainHand();
			if (fix(item)) {
				plugin.lang().Command_Repair_Done_Hand.send(sender, true);
			}
			else {
				errItem(sender);
			}
		}
	}
	
	/**
	 * Returns false without changes when the item has no meta or its meta is not Damageable.
	 */
	private boolean fix(@NotNull ItemStack item) {
		ItemMeta meta = item.getItemMeta();

		if (meta == null) {
			return false;
		}
		
		if (!(meta instanceof Damageable)) {
			return false;
		}
		
		Damageable damageable = (Damageable) meta;
		damageable.setDamage(0);
		// getItemMeta returns a copy, so the edited meta must be written back or the repair is
		// lost.
		item.setItemMeta(meta);
		
		return true;
	}
}
