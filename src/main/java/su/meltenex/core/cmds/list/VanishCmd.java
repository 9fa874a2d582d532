/*
 * Toggles the sender's vanished flag on their stored user record, then hides or shows them to
 * every online player. Viewers with the see-bypass permission keep seeing a vanished player. Only
 * players can run it, under the aliases vanish and v.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

public class VanishCmd extends ICmd {

	public VanishCmd(SunLight plugin) {
		super(plugin);
	}
	
	@Override
    public String getPermissionX() {
        return "core.cmd.vanish";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {
            "vanish",
            "v"
        };
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public List<String> getTab(Player player, int index, String[] args) {
        return super.getTab(player, index, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Player player = (Player) sender;
        final SunUser sunUser = plugin.getUserManager().getOrLoadUser(player);
        // Flipping the flag before the loop means the isVanished() checks below read the new
        // state.
        sunUser.setVanished(!sunUser.isVanished());
        for (Player viewer : plugin.getServer().getOnlinePlayers()) {
            if (viewer == null) {
                continue;
            }
            if (sunUser.isVanished()) {
                // Hiding skips viewers with core.bypass.vanish.see, so they keep seeing the
                // player. Unvanishing shows the player to every viewer without this check.
                if (!viewer.hasPermission("core.bypass.vanish.see")) {
                    viewer.hidePlayer(plugin, player);
                }
            } else {
                viewer.showPlayer(plugin, player);
            }
        }
        // %state% is filled with the on/off text for the new state.
        plugin.lang().Command_Vanish_Toggle.replace("%state%", plugin.lang().getOnOff(sunUser.isVanished())).send(sender, true);
    }

}
