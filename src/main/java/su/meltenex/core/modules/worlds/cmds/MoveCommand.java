/*
 * Teleports a named online player to the spawn of a loaded server world and can also be run from
 * the console. It takes exactly two arguments, the player and then the world, and reports the
 * result to the sender, not to the moved player.
 */
package su.meltenex.core.modules.worlds.cmds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class MoveCommand extends ICmd{

	public MoveCommand(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.move";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{"move"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Move_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		// Position 1 suggests online player names and position 2 the names of loaded worlds, in
		// the order perform reads args.
		if(i == 1) return JUtils.getPlayerNames();
		if(i == 2){
			List<String> list = new ArrayList<>();
			for(World w : plugin.getServer().getWorlds()) list.add(w.getName());
			return list;
		}
		return Collections.emptyList();
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if(args.length != 2){
			printUsage(sender);
			return;
		}
		
		// The world is checked before the player, so when both are wrong only the no-world error
		// is shown.
		World w = plugin.getServer().getWorld(args[1]);
		
		if(w == null){
			plugin.lang().Error_NoWorld.replace("%world%", args[1]).send(sender, true);
			return;
		}
		
		Player p = plugin.getServer().getPlayer(args[0]);
		if(p == null){
			errPlayer(sender);
			return;
		}
		
		p.teleport(w.getSpawnLocation());
		// The reply uses the name of the player the server resolved, which may differ from the
		// typed args[0].
		plugin.lang().Command_Move_Done.replace("%world%", args[1]).replace("%player%", p.getName()).send(sender, true);
			
	}

}
