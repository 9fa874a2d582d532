package su.meltenex.core.modules.homes.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.homes.HomeManager;

public class SethomeCmd extends ICmd
{
	private HomeManager manager;
	
	public SethomeCmd(@NotNull SunLight plugin, HomeManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.sethome";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"sethome"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_SetHome_Usage.getMsg();
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) 
	{
		if (args.length > 1)
		{
			this.printUsage(sender);
			return;
		}

		Player p = (Player) sender;
		// An allowance of zero or less skips the limit check entirely.
		if (this.manager.getAllowedPlayerHomes(p) > 0) {
			// Once the count has reached the allowance, only a new named home is refused. Setting
			// "default" or moving an existing home still goes through.
			if (this.manager.getHavePlayerHomes(p) >= this.manager.getAllowedPlayerHomes(p)) {
				if (args.length != 0 && !this.manager.hasHome(p.getName(), args[0])) { // Без аргументов default home можно установить даже при достигнутом лимите
					plugin.lang().Command_SetHome_Error_Limit.send(sender, true);
					return;
				}
			}
		}
		
		String home = "default";
		if (args.length == 1) {
			home = args[0].toLowerCase();
		}
		
		// The confirmation is sent only when setHome returns true. Nothing is sent here on false.
		if (this.manager.setHome(p, home)) {
			plugin.lang().Command_SetHome_Done.replace("%home%", home).send(sender, true);
		}
	}

}
