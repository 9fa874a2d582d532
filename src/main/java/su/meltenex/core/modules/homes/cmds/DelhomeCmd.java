/*
 * Deletes one of the sender's homes or, with the others permission, another player's home, working
 * out the owner and home id from up to two arguments. With one argument, a matching home of the
 * sender wins; otherwise the argument is read as a player name whose "default" home is deleted.
 * For example, "/delhome base" deletes the sender's "base" if it exists, else the "default" home
 * of a player named base.
 */
package su.meltenex.core.modules.homes.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.homes.HomeManager;

public class DelhomeCmd extends ICmd
{
	private HomeManager manager;
	
	public DelhomeCmd(@NotNull SunLight plugin, HomeManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.delhome";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"delhome", "deletehome"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_DelHome_Usage.getMsg();
	}
	
	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		if (i == 1) {
			return this.manager.getPlayerHomesNames(p.getName());
		}
		return super.getTab(p, i, args);
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) 
	{
		// More than two arguments only prints usage; no arguments deletes the sender's own
		// "default" home.
		if (args.length > 2)
		{
			this.printUsage(sender);
			return;
		}
		
	    String target = sender.getName();
	    String id = "default";
		if (args.length == 1) {
		    // A single argument is the sender's own home if it exists, otherwise a player name
		    if (this.manager.hasHome(target, args[0])) {
                // The lookup uses the argument as typed, while the stored id is lowercased.
                id = args[0].toLowerCase();
		    }
		    else {
		        if (!sender.hasPermission("core.cmd.delhome.others")) {
		            this.errPerm(sender);
		            return;
		        }
		        target = args[0];
		    }
		}
		else if (args.length == 2) {
	        if (!sender.hasPermission("core.cmd.delhome.others")) {
	            this.errPerm(sender);
	            return;
	        }
            target = args[0];
            id = args[1].toLowerCase();
	    }
		
		// The home is looked up first so that a missing home reports the invalid message with the
		// id and deletes nothing.
		HomeManager.SunHome home = this.manager.getPlayerHome(target, id);
		if (home == null) {
			plugin.lang().Command_DelHome_Error_Invalid.replace("%home%", id).send(sender, true);
			return;
		}
		
		// The confirmation is sent before the manager deletes the home.
		plugin.lang().Command_DelHome_Done.replace("%home%", id).send(sender, true);
		this.manager.delHome(target, id);
	}

}
