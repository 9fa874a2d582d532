/*
 * Reads or changes a player's experience level from one argument list: fewer than two arguments
 * mean show, and two or three mean an action with a level count. The target name is picked by its
 * position, checked against the sender for the others permission and then looked up online; only
 * after that are the levels parsed and applied.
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

/**
 * Shows a player's experience level, or gives, takes or sets levels.
 */
public class ExpCmd extends ICmd {

    /**
     * Actions are matched against this list after lowercasing, so GIVE and Give pass too.
     */
    private static final List<String> ACTIONS = Arrays.asList("give", "take", "set");

    public ExpCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.exp";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"exp", "xp"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Exp_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return ACTIONS;
        if (i == 2) return Arrays.asList("1", "5", "10", "30");
        if (i == 3) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // Forms: [player] shows; <give|take|set> <levels> [player] changes.
        boolean show = args.length < 2;
        if (args.length > 3 || (!show && !ACTIONS.contains(args[0].toLowerCase()))) {printUsage(sender);return;}

        String pName = sender.getName();
        // One argument is a name to show, three carry the name last, and two leave the sender as
        // the target.
        if (args.length == 1) pName = args[0];
        else if (args.length == 3) pName = args[2];
        // The console has no level of its own to show, so it must name a player.
        if (args.length == 0 && !(sender instanceof Player)) {printUsage(sender);return;}
        if (!pName.equalsIgnoreCase(sender.getName()) && !sender.hasPermission("core.cmd.exp.others")) {errPerm(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {errPlayer(sender);return;}

        if (!show) {
            int n = StringUT.getNumI(args[1], -1, false);
            if (n < 0) {plugin.lang().Error_Number.replace("%num%", args[1]).send(sender, true);return;}
            String act = args[0].toLowerCase();
            int lvl = pTarget.getLevel();
            // For example, at level 7, give 5 makes 12, take 10 stops at 0 instead of -3, and set
            // 5 makes 5.
            pTarget.setLevel(act.equals("give") ? lvl + n : act.equals("take") ? Math.max(0, lvl - n) : n);
            // The reported level is read back after the change.
            if (!sender.equals(pTarget)) plugin.lang().Command_Exp_Done_Others.replace("%player%", pTarget.getName()).replace("%level%", pTarget.getLevel()).send(sender, true);
            plugin.lang().Command_Exp_Done_Self.replace("%level%", pTarget.getLevel()).send(pTarget, true);
            return;
        }
        plugin.lang().Command_Exp_Show.replace("%player%", pTarget.getName()).replace("%level%", pTarget.getLevel()).send(sender, true);
    }
}
