/*
 * Parses the world-creation arguments and hands them to WorldManager.createWorld. The arguments
 * are a name, then optional environment, generator, world type, difficulty, seed and structures,
 * in that order. Any optional argument may be the word null, and an omitted, null or unparseable
 * value keeps the default set before parsing. The sender is told whether creation succeeded.
 */
package su.meltenex.core.modules.worlds.cmds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.worlds.WorldManager;
import su.meltenex.core.modules.worlds.generator.EWorldGenerator;

public class CreateWorldCommand extends ICmd{

	private WorldManager wm;
	
	public CreateWorldCommand(SunLight plugin, WorldManager wm) {
		super(plugin);
		this.wm = wm;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.createworld";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{"createworld"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_CreateWorld_Usage.getMsg();
	}

	/**
	 * i counts arguments from 1, so i == 2 lines up with args[1], the environment, and i == 7 with
	 * args[6], structures.
	 */
	@Override
	public List<String> getTab(Player p, int i, String[] args) {
		if(i == 2) return JUtils.getEnumsList(World.Environment.class);
		
		if(i == 3) return JUtils.getEnumsList(EWorldGenerator.class);
		
		if(i == 4) return JUtils.getEnumsList(WorldType.class);
		
		if(i == 5) return JUtils.getEnumsList(Difficulty.class);
		
		if(i == 6) return Arrays.asList("<seed>","0");
		
		if(i == 7) return Arrays.asList("<structures>","true","false");
		
		return Collections.emptyList();
	}
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) {
		if(args.length < 1 || args.length > 7){
			printUsage(sender);
			return;
		}
		
		String name = args[0];
		long seed = 0L;
		World.Environment env = null;
		WorldType type = null;
		String gen = null;
		boolean structures = true;
		// Defaults when an argument is left out are no environment, type or generator, seed 0,
		// structures on and HARD difficulty.
		Difficulty dif = Difficulty.HARD;
		
		if(args.length >= 2){
			if(args[1].equalsIgnoreCase("null")) env = null;
			else{
				try{
					// An unknown environment name is swallowed and leaves env null, the same as
					// passing null.
					env = World.Environment.valueOf(args[1].toUpperCase());
				}catch(IllegalArgumentException ex){}
			}
		}
		
		if(args.length >= 3){
			if(args[2].equalsIgnoreCase("null")) gen = null;
			else gen = args[2];
		}
		
		if(args.length >= 4){
			// The word null cannot name a WorldType, so valueOf throws, the catch ignores it and
			// type stays null.
			if(args[3].equalsIgnoreCase("null")) type = null;
			try{
				type = WorldType.valueOf(args[3].toUpperCase());
			}catch(IllegalArgumentException ex){}
		}
		
		if(args.length >= 5){
			if(!args[4].equalsIgnoreCase("null")){
				try{
					dif = Difficulty.valueOf(args[4].toUpperCase());
				}catch(IllegalArgumentException ex){}
			}
		}
		
		if(args.length >= 6){
			// NumberFormatException extends IllegalArgumentException, so a non-numeric seed such
			// as null or abc leaves seed at 0.
			if(args[5].equalsIgnoreCase("null")) seed = 0;
			try{
				seed = Long.parseLong(args[5]);
			}catch(IllegalArgumentException ex){}
		}
		
		if(args.length >= 7){
			// Boolean.valueOf gives true only for true in any letter case, so any other word, such
			// as yes, turns structures off.
			if(args[6].equalsIgnoreCase("null")) structures = true;
			else structures = Boolean.valueOf(args[6]);
		}

		// For example, createworld mine NETHER null null EASY 123 creates mine with NETHER, no
		// generator or type, EASY difficulty, seed 123 and structures on.
		if(wm.createWorld(name, env, gen, type, dif, seed, structures))
			plugin.lang().Command_CreateWorld_Done.replace("%world%", name).send(sender, true);
		else plugin.lang().Command_CreateWorld_Error.send(sender, true);
			
	}

}
