/*
 * Teleports a player to the highest block at their current x and z: the sender, or a named player
 * if the sender holds core.cmd.top.others. Unlike the thunder command, the self case also looks up
 * a player by name, so both cases share one lookup, one teleport and one set of messages.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class TopCmd extends ICmd {

    public TopCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.top";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"top", "up"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Top_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        if (args.length == 0 && !(sender instanceof Player)) {
            errSender(sender);
            return;
        }

        if (args.length > 1) {
            printUsage(sender);
            return;
        }

        // Defaulting to the sender's name lets the self case use the same getPlayer lookup; a
        // console only gets here with one argument because of the check above.
        String targetName = sender.getName();

        if (args.length == 1) {
            if (!sender.hasPermission("core.cmd.top.others")) {
                errPerm(sender);
                return;
            }
            targetName = args[0];
        }
        
        final Player pTarget = plugin.getServer().getPlayer(targetName);

        if (pTarget == null) {
            errPlayer(sender);
            return;
        }

        // The block's location holds block coordinates with zero yaw and pitch, so the teleported
        // player's view direction is reset.
        final Location loc = pTarget.getWorld().getHighestBlockAt(pTarget.getLocation()).getLocation();
        pTarget.teleport(loc);
        
        // The target always gets the self message, and the sender gets a second one only when they
        // moved someone else; for example, a console running it on another player sends one
        // message to each.
        plugin.lang().Command_Top_Done_Self.send(pTarget, true);
        if (!pTarget.equals(sender)) {
            plugin.lang().Command_Top_Done_Others
                .replace("%player%", pTarget.getName())
                .send(sender, true);
        }
    }
}
