/*
 * Handles the delete-spawn command, usable from the console as well as by players. It resolves a
 * spawn id from zero or one argument, looks it up in the shared SpawnManager, deletes it through
 * the manager and reports the result to the sender. Tab completion offers the manager's current
 * spawn ids for the first argument.
 */
package su.meltenex.core.modules.spawn.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.spawn.SpawnManager;
import su.meltenex.core.modules.spawn.SpawnManager.SunSpawn;

public class DelSpawnCmd extends ICmd {
	
	private SpawnManager manager;

	public DelSpawnCmd(SunLight plugin, SpawnManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.delspawn";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[] { "delspawn", "deletespawn" };
	}

	@Override
	public String usage() {
		return plugin.lang().Command_DelSpawn_Usage.getMsg();
	}
	
	@Override
	public List<String> getTab(Player player, int index, String[] args) {
		if (index == 1){
			return manager.getSpawnIds();
		}
		return super.getTab(player, index, args);
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		// Two or more arguments are rejected before any lookup, so at most one id is ever read.
		if(args.length > 1){
			printUsage(sender);
			return;
		}

		// With no argument the id falls back to "default", and the argument is used as typed,
		// without changing its case.
		String id = "default";
		if (args.length == 1) {
			id = args[0];
		}
		
		SunSpawn spawn = manager.getSpawnById(id);
		// An unknown id produces the spawn command's empty-spawn message with the id filled in,
		// and nothing is deleted.
		if (spawn == null){
			plugin.lang().Command_Spawn_Error_Empty.replace("%id%", id).send(sender, true);
			return;
		}
		
		manager.delete(spawn);
		
		plugin.lang().Command_DelSpawn_Done.replace("%id%", id).send(sender, true);
		return;
	}

}
