/*
 * Renames a warp from a single argument, with '&' color codes translated. A player must own the
 * warp or hold the others permission, and the warp is saved with its new name after the sender is
 * told both the old and new names.
 */
package su.meltenex.core.modules.warps.cmds;

import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.warps.WarpManager;

public class SetwarpnameCmd extends ICmd
{
	private WarpManager manager;
	
	public SetwarpnameCmd(SunLight plugin, WarpManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX()
	{
		return "core.cmd.setwarpname";
	}

	@Override
	public boolean playersOnly()
	{
		return false;
	}

	@Override
	public String[] getAliases()
	{
		return new String[] {"setwarpname"};
	}

	@Override
	public String usage()
	{
		return Lang.Command_SetWarpName_Usage.getMsg();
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
		// The name must be exactly one argument, which is why spaces are written as underscores.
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
			if(!w.isOwner(p) && !sender.hasPermission("core.cmd.setwarpname.others"))
			{
				errPerm(sender);
				return;
			}
		}
		
		// Each underscore becomes a space before colors are translated, so "My_&aWarp" becomes "My
		// Warp" with the second word colored.
		String name = ChatColor.translateAlternateColorCodes('&', args[1].replace("_", " "));
		// The old name is read here, before setName overwrites it.
		Lang.send(true, sender, Lang.Command_SetWarpName_Done.getMsg().replace("%new%", name).replace("%old%", w.getName()));
		
		w.setName(name);
		manager.save(w);
	}
}
