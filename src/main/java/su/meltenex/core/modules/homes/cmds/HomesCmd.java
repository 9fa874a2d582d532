/*
 * A player-only command that opens the home list editor for the sender through the home manager.
 * Any arguments are ignored, and the usage text is empty.
 */
package su.meltenex.core.modules.homes.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.homes.HomeManager;

public class HomesCmd extends ICmd
{
	private HomeManager manager;
	
	public HomesCmd(@NotNull SunLight plugin, HomeManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.homes";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"homes", "homelist", "listhomes"};
	}

	@Override
	public String usage() {
		return "";
	}

	@Override
	public void perform(CommandSender sender, String label, String[] args) 
	{
		// The cast relies on playersOnly returning true.
		Player p = (Player) sender;
		this.manager.openEditor(p);
	}

}
