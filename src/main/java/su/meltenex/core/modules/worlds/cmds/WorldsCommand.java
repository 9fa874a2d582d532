/*
 * Lists loaded server worlds and the worlds WorldManager keeps by walking the configured list
 * format line by line. A line that is exactly %worlds%, ignoring case, expands into one formatted
 * line per world, and every other line goes to the sender unchanged. The first pass covers server
 * worlds for which isSunWorld is false. The second pass covers WorldManager's own records.
 */
package su.meltenex.core.modules.worlds.cmds;

import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.worlds.SunWorld;
import su.meltenex.core.modules.worlds.WorldManager;

public class WorldsCommand extends ICmd{

	private WorldManager wm;
	
	public WorldsCommand(SunLight plugin, WorldManager wm) {
		super(plugin);
		this.wm = wm;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.worlds";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{"worlds"};
	}

	@Override
	public String usage() {
		// The command reads no arguments, so its usage text is empty.
		return "";
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		for(String s : plugin.lang().Command_Worlds_Format_List.asList()){
			if(s.equalsIgnoreCase("%worlds%")){
				for(World w : plugin.getServer().getWorlds()){
					if(wm.isSunWorld(w)) continue;
					WorldType type = w.getWorldType();
					// Falls back to NORMAL when the server reports no type, so type.name() below
					// never sees null.
					if(type == null) type = WorldType.NORMAL;
					// Worlds in this pass come from the loaded list, so their state is always
					// shown as on. Both id and name are the world name, and the generator shows as
					// DEFAULT.
					plugin.lang().Command_Worlds_Format_World
					.replace("%id%", w.getName())
					.replace("%name%", w.getName())
					.replace("%state%", plugin.lang().getOnOff(true))
					.replace("%dif%", w.getDifficulty().name())
					.replace("%type%", type.name())
					.replace("%env%", w.getEnvironment().name())
					.replace("%gen%", "DEFAULT")
					.send(sender, false);
				}
				// Managed worlds take their state from isEnabled, so unloaded ones appear too.
				for(SunWorld w : wm.getWorlds()){
					String gen = w.getGenerator();
					// A managed world with no generator shows default in lower case, unlike the
					// DEFAULT used for plain server worlds.
					if(gen == null) gen = "default";
						plugin.lang().Command_Worlds_Format_World
						.replace("%id%", w.getId())
						.replace("%name%", w.getName())
						.replace("%state%", plugin.lang().getOnOff(w.isEnabled()))
						.replace("%dif%", w.getDifficulty().name())
						.replace("%type%", w.getType().name())
						.replace("%env%", w.getEnvironment().name())
						.replace("%gen%", gen)
						.send(sender, false);
				}
			}else sender.sendMessage(s);
		}
	}

}
