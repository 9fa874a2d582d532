/*
 * Replaces a warp's description, stored as the lore of its icon, with text from the command
 * arguments. The warp id comes first, and all later arguments form the text. A player must own the
 * warp or hold the others permission, while non-player senders skip that check. The line-count and
 * visible-length limits come from the manager, and the warp is saved only when both pass.
 */
package su.meltenex.core.modules.warps.cmds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.warps.WarpManager;

public class SetwarpdescCmd extends ICmd
{
	private WarpManager manager;
	
	public SetwarpdescCmd(SunLight plugin, WarpManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX()
	{
		return "core.cmd.setwarpdesc";
	}

	@Override
	public boolean playersOnly()
	{
		return false;
	}

	@Override
	public String[] getAliases()
	{
		return new String[] {"setwarpdesc"};
	}

	@Override
	public String usage()
	{
		return Lang.Command_SetWarpDesc_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int index, String[] args)
	{
		// Index 1 is the warp id argument, so admins see every id and others see only their own.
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
		// At least one word of text is needed after the warp id.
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
			if(!w.isOwner(p) && !sender.hasPermission("core.cmd.setwarpdesc.others"))
			{
				errPerm(sender);
				return;
			}
		}
		
		// Every argument after the id is appended with a leading space, and the result is trimmed
		// below.
		String joined = "";
		for(int i = 1; i < args.length; i++)
		{
			joined += " " + args[i];
		}
		
		// The regex matches the two characters "/n", which act as a line break: "Hello world/nBye"
		// becomes "Hello world" and "Bye".
		String[] desc = joined.trim().split("\\/n");
		if(desc.length > manager.desc_lines)
		{
			Lang.send(true, sender, Lang.Command_SetWarpDesc_Error_Lines.getMsg().replace("%length%", String.valueOf(manager.desc_lines)));
			return;
		}
		
		List<String> list = new ArrayList<String>();
		for(String s : desc)
		{
			// Color codes use '*' rather than '&', and the limit is checked on the text with
			// colors stripped, so codes do not count toward desc_length.
			s = ChatColor.translateAlternateColorCodes('*', s);
			String raw = ChatColor.stripColor(s);
			if(raw.length() > manager.desc_length)
			{
				Lang.send(true, sender, Lang.Command_SetWarpDesc_Error_Length.getMsg().replace("%length%", String.valueOf(manager.desc_length)));
				// One overlong line aborts the whole command, and no lore is changed.
				return;
			}
			
			list.add(s.trim());
		}
		
		Lang.send(true, sender, Lang.Command_SetWarpDesc_Done.getMsg());
		ItemStack icon = w.getIcon();
		ItemMeta meta = icon.getItemMeta();
		// The lore is replaced entirely, not appended to.
		meta.setLore(list);
		icon.setItemMeta(meta);
		w.setIcon(icon);
		manager.save(w);
	}
}
