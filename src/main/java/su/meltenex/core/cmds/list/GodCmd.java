/*
 * Turns god mode on, off or to the opposite state for the sender or a named player, storing it on
 * the player's user record. The arguments are read into a target name, a state and a toggle flag.
 * After the permission and online checks, a toggle takes the opposite of the stored state, and
 * switching on is refused in worlds listed in Config.god_worlds.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

public class GodCmd extends ICmd {

    public GodCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.god";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"god", "godmode"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_God_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("0", "1");
        if (i == 2) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // Forms as /fly: none (toggle self), <state>, <name> (toggle), <state> <name>.
        if (args.length > 2 || (args.length == 0 && !(sender instanceof Player))) {printUsage(sender);return;}

        String pName = sender.getName();
        boolean reverse = true;
        boolean state = false;
        // A single argument accepted by isCustomBoolean is the state for the sender, and any other
        // single argument is a player name to toggle; with two arguments, the first is always read
        // as the state.
        if (args.length >= 1) {
            state = StringUT.parseCustomBoolean(args[0]);
            reverse = false;
            if (args.length == 2) pName = args[1];
            else if (!StringUT.isCustomBoolean(args[0])) {
                pName = args[0];
                reverse = true;
            }
        }

        // The others permission is needed only when the target name differs from the sender's,
        // ignoring case.
        if (!pName.equalsIgnoreCase(sender.getName()) && !sender.hasPermission("core.cmd.god.others")) {errPerm(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {errPlayer(sender);return;}

        SunUser user = plugin.getUserManager().getOrLoadUser(pTarget);
        if (reverse) state = !user.isGodMode();
        // Only switching on is blocked in those worlds, so god mode can still be turned off there.
        if (state && Config.god_worlds.contains(pTarget.getWorld().getName())) {
            plugin.lang().Command_God_Error_World.send(sender, true);
            return;
        }
        user.setGodMode(state);

        // The state shown is read back from the user after it is set.
        String onOff = plugin.lang().getOnOff(user.isGodMode());
        if (!sender.equals(pTarget)) plugin.lang().Command_God_Toggle_Others.replace("%player%", pTarget.getName()).replace("%state%", onOff).send(sender, true);
        plugin.lang().Command_God_Toggle_Self.replace("%state%", onOff).send(pTarget, true);
    }
}
