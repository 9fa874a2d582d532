/*
 * Keeps a list of commands on an item in one NBT string tag, joined by '@', and reads them back to
 * run them as a player. addItemCmd appends to the existing tag, getItemCmds splits it, and
 * exeItemCmds runs each entry.
 */
package su.meltenex.core.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import su.jupiter44.jcore.utils.ItemUT;

public class MetaUtils {

	private static final String NBT_CMD = "SLC_CMD";

	public static ItemStack addItemCmd(ItemStack item, String cmd) {

		if (item == null || item.getType() == Material.AIR) {return item;}

		String value = cmd;
		String current = ItemUT.getStrTag(item, NBT_CMD);

		// Commands are stored in a single tag, separated by '@'
		if (!current.isEmpty()) {
			value = current + "@" + cmd;
		}

		return ItemUT.addTag(item, NBT_CMD, value);
	}

	public static ItemStack delItemCmd(ItemStack item) {

		if (item == null || item.getType() == Material.AIR) {return item;}

		return ItemUT.delTag(item, NBT_CMD);
	}

	public static List<String> getItemCmds(ItemStack item) {

		List<String> cmds = new ArrayList<>();

		if (item == null || item.getType() == Material.AIR) {return cmds;}

		String source = ItemUT.getStrTag(item, NBT_CMD);

		if (!source.isEmpty()) {
			// For example, a tag of "spawn@kit %p" yields two entries, "spawn" and "kit %p".
			Collections.addAll(cmds, source.split("@"));
		}

		return cmds;
	}

	public static void exeItemCmds(ItemStack item, Player p) {

		if (item == null || item.getType() == Material.AIR) {return;}

		for (String cmd : getItemCmds(item)) {
			// Every %p becomes the player's name before '&' codes are translated and the player
			// runs the command.
			p.performCommand(ChatColor.translateAlternateColorCodes('&', cmd.replace("%p", p.getName())));
		}
	}

}
