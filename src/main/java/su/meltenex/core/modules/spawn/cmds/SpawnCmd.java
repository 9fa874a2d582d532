/*
 * Handles the spawn-teleport command. With zero, one or two arguments it picks a spawn and a
 * target player and then calls the spawn's teleport with both the sender and the target. One
 * argument does one of three things: it opens the admin editor, it names a spawn id, or it names a
 * player, who is then sent to the default spawn. Sending anyone else to a spawn needs the
 * core.cmd.spawn.others permission.
 */
package su.meltenex.core.modules.spawn.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.spawn.SpawnManager;
import su.meltenex.core.modules.spawn.SpawnManager.SunSpawn;

public class SpawnCmd extends ICmd {
	
	private SpawnManager manager;

	public SpawnCmd(SunLight plugin, SpawnManager manager) {
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.spawn";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[] { "spawn" };
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Spawn_Usage.getMsg();
	}
	
	@Override
	public List<String> getTab(Player player, int index, String[] args) {
		if (index == 1){
			List<String> ids = manager.getSpawnIds();
			// Admins see "editor" in the first-argument suggestions next to the real spawn ids.
			if (player.hasPermission("core.admin")) ids.add("editor");
			return ids;
		}
		if (index == 2){
			return JUtils.getPlayerNames();
		}
		return super.getTab(player, index, args);
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		// The console must name something, because with no argument the target is the sender. More
		// than two arguments are always rejected.
		if((args.length < 1 && !(sender instanceof Player)) || args.length > 2){
			printUsage(sender);
			return;
		}

		// The defaults cover a bare "/spawn": the sender teleports to the default spawn. The
		// target is looked up by the sender's name, so a sender with no online player of that name
		// later gets errPlayer.
		String targetName = sender.getName();
		String id = "default";
		SunSpawn spawn = manager.getSpawnByDefault();
		Player target = plugin.getServer().getPlayer(targetName);
		
		if (args.length == 1){
			id = args[0];
			// "editor" is matched in any case and is checked before spawn ids, so a spawn with
			// that id is never reachable through one argument.
			if (id.equalsIgnoreCase("editor")){
				if (!(sender instanceof Player)){
					errSender(sender);
					return;
				}
				if (!sender.hasPermission("core.admin")){
					errPerm(sender);
					return;
				}
				manager.openEditor((Player)sender);
				return;
			}
			
			spawn = manager.getSpawnById(id);
			// Not a spawn id: treat the argument as a player name and use the default spawn
			if (spawn == null) {
				spawn = manager.getSpawnByDefault();
				targetName = id;
				target = plugin.getServer().getPlayer(targetName);
							
				// The permission check runs only when the named player is online. An offline name
				// skips it and then fails at the target null check with errPlayer.
				if (target != null && !sender.hasPermission("core.cmd.spawn.others")){
					errPerm(sender);
					return;
				}
			}
			
		}
		else if (args.length == 2){
			// With two arguments the others permission is checked before the arguments are parsed,
			// even if the second one names the sender.
			if (!sender.hasPermission("core.cmd.spawn.others")){
				errPerm(sender);
				return;
			}
			
			id = args[0];
			targetName = args[1];
			target = plugin.getServer().getPlayer(targetName);
						
			spawn = manager.getSpawnById(id);
		}
		
		// This is reached when a two-argument id is unknown, or when no default spawn exists.
		if (spawn == null){
			plugin.lang().Command_Spawn_Error_Empty.replace("%id%", id).send(sender, true);
			return;
		}
		
		if (target == null){
			errPlayer(sender);
			return;
		}
		
		
		spawn.teleport(sender, target);
		return;
	}

}
