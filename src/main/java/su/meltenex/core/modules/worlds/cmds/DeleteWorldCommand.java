/*
 * Deletes a world known to WorldManager, found by the id given as the only argument. An unknown id
 * gets the no-world error, and otherwise the boolean from deleteWorld picks the done or error
 * message.
 */
package su.meltenex.core.modules.worlds.cmds;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.worlds.SunWorld;
import su.meltenex.core.modules.worlds.WorldManager;

public class DeleteWorldCommand extends ICmd{

	private WorldManager wm;
	
	public DeleteWorldCommand(SunLight plugin, WorldManager wm) {
		super(plugin);
		this.wm = wm;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.deleteworld";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{"deleteworld"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_DeleteWorld_Usage.getMsg();
	}

	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		// Only the first argument gets suggestions, taken from WorldManager's world names.
		if(i == 1) return wm.getWorldNames();
		return Collections.emptyList();
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if(args.length != 1){
			printUsage(sender);
			return;
		}
		
		// The id is echoed back exactly as typed in both the no-world and the done messages.
		String id = args[0];
		SunWorld sw = wm.getWorldById(id);
		if(sw == null){
			plugin.lang().Error_NoWorld.replace("%world%", id).send(sender, true);
			return;
		}
		if(wm.deleteWorld(sw))
			plugin.lang().Command_DeleteWorld_Done.replace("%world%", id).send(sender, true);
		else plugin.lang().Command_DeleteWorld_Error.send(sender, true);
	}

}
