/*
 * Refills hunger and saturation for the sender or, with the others permission, for one named
 * player, then sends the matching messages. The target is always found by a name lookup, even when
 * it is the sender's own name.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class FeedCmd extends ICmd {

    public FeedCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.feed";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"feed"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Feed_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();

        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // No arguments feeds the sender, one feeds the named player, and more prints the usage.
        if (args.length > 1) {printUsage(sender);return;}

        String pName = sender.getName();
        if (args.length == 1) {
            if (!sender.hasPermission("core.cmd.feed.others")) {errPerm(sender);return;}
            pName = args[0];
        }

        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {errPlayer(sender);return;}

        // Both values are set to 20, the full hunger bar; saturation is what delays the food level
        // from dropping.
        pTarget.setFoodLevel(20);
        pTarget.setSaturation(20.0f);

        // The others message is sent only when sender and target differ, so feeding yourself
        // produces just the self message.
        if (!sender.equals(pTarget)) plugin.lang().Command_Feed_Done_Others.replace("%player%", pTarget.getName()).send(sender, true);
        plugin.lang().Command_Feed_Done_Self.send(pTarget, true);
    }
}
