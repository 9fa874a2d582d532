/*
 * Teleports the sender or a named online player to the back location stored on that player's user
 * record, and reports an error to the sender when none is stored.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Teleports a player to the back location (the origin of the last teleport or the death spot).
 */
public class BackCmd extends ICmd {

    public BackCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.back";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"back"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Back_Usage.getMsg();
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
        if (args.length == 1 && !sender.hasPermission("core.cmd.back.others")) {errPerm(sender);return;}

        Player pTarget = args.length == 0 ? (Player) sender : plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        // getOrLoadUser gives the target's user record; a null back location ends the command with
        // the empty-back message to the sender.
        Location loc = plugin.getUserManager().getOrLoadUser(pTarget).getBackLocation();
        if (loc == null) {plugin.lang().Command_Back_Error_Empty.send(sender, true);return;}

        // The teleport listener stores the current spot as the new back location.
        pTarget.teleport(loc);

        if (!sender.equals(pTarget)) plugin.lang().Command_Back_Done_Others.replace("%player%", pTarget.getName()).send(sender, true);
        // The target is told even when someone else moved it; the sender gets its own message only
        // when it is not the target.
        plugin.lang().Command_Back_Done_Self.send(pTarget, true);
    }
}
