/*
 * Looks up an online player named by the only argument and adds them to the sender's stored user
 * record through addIgnoringUser, then tells the sender whether the name was added or was already
 * there. Both replies name the target. A target must be online, because the lookup goes through
 * getPlayer and a null result ends the command before the record is touched.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

/**
 * Adds a player to the sender's ignore list.
 */
public class IgnoreCmd extends ICmd {

    public IgnoreCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.ignore";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"ignore"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Ignore_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // i counts arguments from 1, so online player names are offered only for the first
        // argument.
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length != 1) {printUsage(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        // The cast to Player relies on playersOnly returning true. The user record is fetched, or
        // loaded if needed, before the target is added to it.
        SunUser user = plugin.getUserManager().getOrLoadUser((Player) sender);
        // False when the player is on the list already.
        if (!user.addIgnoringUser(pTarget)) {
            plugin.lang().Command_Ignore_Error_Already.replace("%player%", pTarget.getName()).send(sender, true);
        } else {
            plugin.lang().Command_Ignore_Done.replace("%player%", pTarget.getName()).send(sender, true);
        }
    }
}
