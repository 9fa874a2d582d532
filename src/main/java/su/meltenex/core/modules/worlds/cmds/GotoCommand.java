/*
 * Teleports the player who runs it to the spawn location of a loaded server world named by the
 * single argument. Tab completion offers the names of all loaded worlds.
 */
package su.meltenex.core.modules.worlds.cmds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class GotoCommand extends ICmd{

	public GotoCommand(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.goto";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[]{"goto"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Goto_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		if(i == 1){
			List<String> list = new ArrayList<>();
			for(World w : plugin.getServer().getWorlds()) list.add(w.getName());
			return list;
		}
		return Collections.emptyList();
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if(args.length != 1){
			printUsage(sender);
			return;
		}
		
		// getWorld only finds loaded worlds, so an unloaded or unknown name gets the no-world
		// message.
		World w = plugin.getServer().getWorld(args[0]);
		
		if(w == null){
			plugin.lang().Error_NoWorld.replace("%world%", args[0]).send(sender, true);
			return;
		}
		
		// The cast assumes a player sender, which is what playersOnly returning true declares for
		// this command.
		Player p = (Player) sender;
		p.teleport(w.getSpawnLocation());
		plugin.lang().Command_Goto_Done.send(sender, true);
			
	}

}
