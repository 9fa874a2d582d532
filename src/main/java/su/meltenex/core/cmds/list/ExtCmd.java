/*
 * Puts out fire on a player by zeroing their fire ticks. With no arguments the sender is the
 * target; with one argument and the others permission it is the named online player. The sender
 * gets a message naming the target only when it is someone else, while the target always gets the
 * self message.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class ExtCmd extends ICmd {

    public ExtCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.ext";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"extinguish","ext"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Ext_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();

        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // A console sender has no body to extinguish, so it must name a player.
        if (args.length == 0 && !(sender instanceof Player)) {printUsage(sender);return;}

        // Two or more arguments leave pTarget null and end in the player error rather than the
        // usage text.
        Player pTarget = null;
        if (args.length == 1) {
            if (!sender.hasPermission("core.cmd.ext.others")) {errPerm(sender);return;}
            pTarget = plugin.getServer().getPlayer(args[0]);
        }
        else if (args.length == 0) pTarget = (Player) sender;

        if (pTarget == null) {errPlayer(sender);return;}

        pTarget.setFireTicks(0);
        if (!pTarget.equals(sender)) plugin.lang().Command_Ext_Done_Others.replace("%player%",pTarget.getName()).send(sender, true);
        plugin.lang().Command_Ext_Done_Self.send(pTarget, true);
    }
}
