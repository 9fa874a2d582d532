/*
 * Changes the material of a warp's icon, keeping the icon's other item data. It takes exactly a
 * warp id and a material name. Ownership is checked as in the other warp edit commands, and the
 * warp is saved after the type is set.
 */
package su.meltenex.core.modules.warps.cmds;

import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.warps.WarpManager;

public class SetwarpiconCmd extends ICmd
{
	private WarpManager manager;
	
	public SetwarpiconCmd(SunLight plugin, WarpManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX()
	{
		return "core.cmd.setwarpicon";
	}

	@Override
	public boolean playersOnly()
	{
		// Non-player senders are refused. perform still guards its ownership check with a Player
		// test.
		return true;
	}

	@Override
	public String[] getAliases()
	{
		return new String[] {"setwarpicon"};
	}

	@Override
	public String usage()
	{
		return Lang.Command_SetWarpIcon_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int index, String[] args)
	{
		if (index == 1)
		{
			if (p.hasPermission("core.admin")) return manager.getWarpIds();
			return manager.getWarpIdsOf(p);
		}
		return Collections.emptyList();
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args)
	{
		// Exactly two arguments are accepted, so material names cannot contain spaces.
		if(args.length != 2)
		{
			printUsage(sender);
			return;
		}
		
		String warp = args[0].toLowerCase();
		WarpManager.Warp w = manager.getWarpById(warp);
		if(w == null)
		{
			Lang.send(true, sender, Lang.Command_Warps_Error_Invalid.getMsg().replace("%id%", warp));
			return;
		}
		
		if(sender instanceof Player)
		{
			Player p = (Player) sender;
			if(!w.isOwner(p) && !sender.hasPermission("core.cmd.setwarpicon.others"))
			{
				errPerm(sender);
				return;
			}
		}
		
		String input = ChatColor.stripColor(args[1]);
		// Only the text before the first colon is used, so "stone:1" resolves to STONE and the
		// part after the colon is ignored.
		String matName = input.split(":")[0];
		
		// The lookup uses upper case, so "stone" and "STONE" give the same material.
		Material mat = Material.getMaterial(matName.toUpperCase());
		if(mat == null)
		{
			Lang.send(true, sender, Lang.Error_Material.getMsg());
			return;
		}
		
		Lang.send(true, sender, Lang.Command_SetWarpIcon_Done.getMsg());
		ItemStack icon = w.getIcon();
		icon.setType(mat);
		w.setIcon(icon);
		manager.save(w);
	}
}
