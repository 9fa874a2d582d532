/*
 * Sets the message tied to a warp from all arguments after its id, joined with single spaces, with
 * '&' color codes translated. A player must own the warp or hold the others permission, and
 * console senders skip that check. The new text is stored on the warp and saved.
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

public class SetwarpwelcomeCmd extends ICmd
{
	private WarpManager manager;
	
	public SetwarpwelcomeCmd(SunLight plugin, WarpManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX()
	{
		return "core.cmd.setwarpwelcome";
	}

	@Override
	public boolean playersOnly()
	{
		return false;
	}

	@Override
	public String[] getAliases()
	{
		return new String[] {"setwarpwelcome"};
	}

	@Override
	public String usage()
	{
		return Lang.Command_SetWarpWelcome_Usage.getMsg();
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
		// At least one word of message is required after the warp id.
		if(args.length < 2)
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
			if(!w.isOwner(p) && !sender.hasPermission("core.cmd.setwarpwelcome.others"))
			{
				errPerm(sender);
				return;
			}
		}
		
		String msg = "";
		// Every argument after the id is appended with a leading space, so ["spawn","Hi","there"]
		// gives " Hi there", which is trimmed to "Hi there".
		for(int i = 1; i < args.length; i++)
		{
			msg += " " + args[i];
		}
		msg = msg.trim();
		// Colors are translated after trimming, so a code at either end survives intact.
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		
		Lang.send(true, sender, Lang.Command_SetWarpWelcome_Done.getMsg());
		w.setWelcomeMsg(msg);
		manager.save(w);
	}
}
