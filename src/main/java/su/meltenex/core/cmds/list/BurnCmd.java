/*
 * Sets a named player on fire for a given number of seconds, checking the argument count, the
 * permission, the target and the number, in that order.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class BurnCmd extends ICmd {

    public BurnCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.burn";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"burn"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Burn_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        // The second position suggests a few second counts; any whole number of zero or more is
        // accepted.
        if (i == 2) return Arrays.asList("5", "10", "30");
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length != 2) {printUsage(sender);return;}
        // The others permission is skipped only when the given name equals the sender's own,
        // ignoring case; a name is always required.
        if (!args[0].equalsIgnoreCase(sender.getName()) && !sender.hasPermission("core.cmd.burn.others")) {errPerm(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        int sec = StringUT.getNumI(args[1], -1, false);
        // Anything below zero is refused; -1 is the fallback handed to the parser.
        if (sec < 0) {plugin.lang().Error_Number.replace("%num%", args[1]).send(sender, true);return;}

        // Seconds become ticks at 20 per second, so 5 gives 100 ticks; 0 sets no fire ticks and
        // puts the fire out.
        pTarget.setFireTicks(sec * 20);

        if (!sender.equals(pTarget)) plugin.lang().Command_Burn_Done_Others.replace("%player%", pTarget.getName()).replace("%time%", sec).send(sender, true);
        plugin.lang().Command_Burn_Done_Self.replace("%time%", sec).send(pTarget, true);
    }
}
