/*
 * Turns flight on or off for the sender or a named player, or flips its current state. The
 * arguments are first parsed into a target name, a state and a reverse flag. Only then are the
 * others permission and the online lookup checked. The same state is written to both the
 * permission to fly and actual flight, so turning it on puts the player straight into flight.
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

public class FlyCmd extends ICmd {

    public FlyCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.fly";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"fly"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Fly_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("0","1");
        if (i == 2) return JUtils.getPlayerNames();

        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length > 2 || (args.length == 0 && !(sender instanceof Player))) {printUsage(sender);return;}

        String pName = sender.getName();
        // With no arguments, reverse stays true and the sender's flight flips. "/fly 1" sets it on
        // for the sender. A single argument that isCustomBoolean rejects becomes the target name
        // and flips that player. "/fly 0 <name>" turns that player off.
        boolean reverse = true;
        boolean state = false;

        if (args.length >= 1) {
            state = StringUT.parseCustomBoolean(args[0]);
            reverse = false;

            if (args.length == 2) {pName = args[1];}
            else if (!StringUT.isCustomBoolean(args[0])) {
                pName = args[0];
                reverse = true;
            }
        }

        // Names are compared case-insensitively, so typing your own name in another case needs no
        // others permission.
        if (!pName.equalsIgnoreCase(sender.getName()) && !sender.hasPermission("core.cmd.fly.others")) {errPerm(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {errPlayer(sender);return;}

        if (reverse) state = !pTarget.getAllowFlight();

        pTarget.setAllowFlight(state);
        pTarget.setFlying(state);

        // The reported state is read back with isFlying after the change rather than taken from
        // the computed value.
        if (!sender.equals(pTarget)) plugin.lang().Command_Fly_Done_Others.replace("%player%", pTarget.getName()).replace("%state%", plugin.lang().getOnOff(pTarget.isFlying())).send(sender, true);
        plugin.lang().Command_Fly_Done_Self.replace("%state%", plugin.lang().getOnOff(pTarget.isFlying())).send(pTarget, true);
    }
}
