/*
 * Empties the inventory of the sender or of a named online player; the target is always told, and
 * a sender who is someone else gets a separate message.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class ClearInvCmd extends ICmd {

    public ClearInvCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.clearinv";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"clearinventory", "clearinv", "ci"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_ClearInv_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // With no argument the sender is the target, so a console sender must name a player.
        if (args.length > 1 || (args.length == 0 && !(sender instanceof Player))) {printUsage(sender);return;}
        // Naming any player, the sender included, needs the others permission.
        if (args.length == 1 && !sender.hasPermission("core.cmd.clearinv.others")) {errPerm(sender);return;}

        Player pTarget = args.length == 0 ? (Player) sender : plugin.getServer().getPlayer(args[0]);
        // getPlayer returns null when no online player matches, which ends the command with a
        // player error.
        if (pTarget == null) {errPlayer(sender);return;}

        // Clears armor and the off hand too.
        pTarget.getInventory().clear();

        if (!sender.equals(pTarget)) plugin.lang().Command_ClearInv_Done_Others.replace("%player%", pTarget.getName()).send(sender, true);
        plugin.lang().Command_ClearInv_Done_Self.send(pTarget, true);
    }
}
