package su.meltenex.core.cmds.list;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;

/**
 * One executor serves several short time commands; the command's name picks both the permission
 * node and the time value.
 */
public class TimeShortCmd implements CommandExecutor {

    private SunLight plugin;

    public TimeShortCmd(final SunLight plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {

        // Without a single world argument the sender's own world is used, which a console sender
        // does not have.
        if (args.length != 1 && !(sender instanceof Player)) {
            plugin.lang().Error_Sender.send(sender, true);
            return false;
        }

        // Either the wildcard node or a node per command passes, e.g. "/Day" or
        // "/meltenexcore:day" checks "core.cmd.time.day".
        if (!sender.hasPermission("core.cmd.time.*") && !sender.hasPermission("core.cmd.time." + cmd.getName().toLowerCase())) {
            plugin.lang().Error_NoPerm.send(sender, true);
            return false;
        }

        World wTarget;

        if (args.length == 1) {
            wTarget = plugin.getServer().getWorld(args[0]);
            if (wTarget == null) {
                plugin.lang().Error_NoWorld
                    .replace("%world%", args[0])
                    .send(sender, true);
                return false;
            }
        } else {
            wTarget = ((Player) sender).getWorld();
        }

        // The name is lowercased to match the config keys, the same way the permission node is
        // built.
        wTarget.setTime(Config.cmd_Time.get(cmd.getName().toLowerCase()));

        plugin.lang().Command_TimeShort_Done
            .replace("%world%", wTarget.getName())
            .replace("%time%", label)
            .send(sender, true);

        return true;
    }
}
