/*
 * Handles the set-spawn command for players only. It takes an optional id, lowercases it or falls
 * back to "default", and passes the player and id to the SpawnManager, which decides what location
 * is stored.
 */
package su.meltenex.core.modules.spawn.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.spawn.SpawnManager;

public class SetSpawnCmd extends ICmd {

	private SpawnManager manager;

	public SetSpawnCmd(SunLight plugin, SpawnManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.setspawn";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] { "setspawn" };
	}

	@Override
	public String usage() {
		return plugin.lang().Command_SetSpawn_Usage.getMsg();
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if (args.length > 1) {
			printUsage(sender);
			return;
		}

		// "/setspawn Hub" stores under "hub", and "/setspawn" stores under "default".
		String id = "default";
		if (args.length == 1) {
			id = args[0].toLowerCase();
		}

		// This cast depends on playersOnly() returning true, so that the console never reaches it.
		Player player = (Player) sender;
		manager.setSpawn(player, id);

		plugin.lang().Command_SetSpawn_Done.replace("%id%", id).send(sender, true);
		return;
	}

}
