/*
 * Sets whether a player accepts teleport requests, stored as a flag on that player's user. perform
 * parses up to two arguments into a target name, a state and a toggle mode, checks the others
 * permission when the target is not the sender, then writes the flag and reports the new state to
 * the target and, when different, the sender.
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
import su.meltenex.core.manager.objects.SunUser;

/**
 * Lets a player accept or refuse /tpa requests.
 * Forms as in /nophantom: none (toggle self), <state>, <name> (toggle) or <state> <name>.
 */
public class TptoggleCmd extends ICmd {

    public TptoggleCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.tptoggle";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"tptoggle", "tpatoggle"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Tptoggle_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("0", "1");
        if (i == 2) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // More than two arguments, or a console sender giving none, cannot name a target.
        if (args.length > 2 || (args.length == 0 && !(sender instanceof Player))) {printUsage(sender);return;}

        String pName = sender.getName();
        // The defaults mean no arguments: toggle the sender's own flag.
        boolean reverse = true;
        boolean state = false;
        // The first argument is parsed as a state and toggling is turned off, unless the branch
        // below finds it is a name.
        if (args.length >= 1) {
            state = StringUT.parseCustomBoolean(args[0]);
            reverse = false;
            if (args.length == 2) pName = args[1];
            else if (!StringUT.isCustomBoolean(args[0])) {
                pName = args[0];
                reverse = true;
            }
        }

        // Names are compared ignoring case, so typing one's own name in another case needs no
        // extra permission.
        if (!pName.equalsIgnoreCase(sender.getName()) && !sender.hasPermission("core.cmd.tptoggle.others")) {errPerm(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {errPlayer(sender);return;}

        SunUser userTarget = plugin.getUserManager().getOrLoadUser(pTarget);
        // In toggle mode the parsed state is discarded and replaced by the opposite of the stored
        // flag.
        if (reverse) state = !userTarget.isTeleportAllowed();
        userTarget.setTeleportAllowed(state);

        // The shown state is read back from the user after the write, not taken from the local
        // variable.
        String onOff = plugin.lang().getOnOff(userTarget.isTeleportAllowed());
        plugin.lang().Command_Tptoggle_Toggle_Self.replace("%state%", onOff).send(pTarget, true);
        if (!sender.equals(pTarget)) {
            plugin.lang().Command_Tptoggle_Toggle_Others.replace("%player%", pTarget.getName())
                    .replace("%state%", onOff).send(sender, true);
        }
    }
}
