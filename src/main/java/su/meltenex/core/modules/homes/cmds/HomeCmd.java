/*
 * Teleports the player to a home chosen by up to two arguments, falling back from the sender's own
 * named home to another player's home. A home that belongs to someone else can be used only with
 * the others permission or an invite to that home. For example, "/home mine" teleports to the
 * sender's "mine" if it exists. Otherwise it goes to the "default" home of a player named mine, as
 * long as that home exists and the permission or invite check passes.
 */
package su.meltenex.core.modules.homes.cmds;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.homes.HomeManager;

public class HomeCmd extends ICmd
{
	private HomeManager manager;
	
	public HomeCmd(@NotNull SunLight plugin, HomeManager manager)
	{
		super(plugin);
		this.manager = manager;
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.home";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[] {"home"};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Home_Usage.getMsg();
	}
	
    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) {
            // The first argument can be one of the sender's home names or an online player name.
            // The second suggests the home names of the player given first.
            List<String> list = this.manager.getPlayerHomesNames(p.getName());
            list.addAll(JUtils.getPlayerNames());
            return list;
        }
        if (i == 2) {
            return this.manager.getPlayerHomesNames(args[0]);
        }
        return super.getTab(p, i, args);
    }
	
	@Override
	public void perform(CommandSender sender, String label, String[] args) 
	{
		if (args.length > 2)
		{
			this.printUsage(sender);
			return;
		}
		
		// The cast holds because playersOnly returns true.
		Player p = (Player) sender;
        String target = sender.getName();
        String id = "default";
		
		if (args.length == 1)
        {
            id = args[0].toLowerCase();
            
            // Own home with this name first, otherwise the default home of the named player
            HomeManager.SunHome ownHome = this.manager.getPlayerHome(sender.getName(), id);
            if (ownHome != null) {
                ownHome.teleport(p);
                return;
            }
            
            id = "default";
            target = args[0];
        }
        else if (args.length == 2) {
            target = args[0];
            id = args[1].toLowerCase();
        }
		
        HomeManager.SunHome home = this.manager.getPlayerHome(target, id);
        if (home == null) {
            plugin.lang().Command_Home_Error_Invalid.replace("%home%", id).send(sender, true);
            return;
        }
		
        // The owner is compared without case, so "/home Steve x" by Steve counts as his own home.
        // The invite check runs only for players lacking the others permission.
        if ( !p.getName().equalsIgnoreCase(target) && !sender.hasPermission("core.cmd.home.others"))
        {
            if (!home.isInvited(p)) {
                this.errPerm(sender);
                return;
            }
        }

        home.teleport(p);
	}

}
