/*
 * Removes a player from the sender's ignore list kept on their SunUser. The boolean from
 * removeIgnoringUser picks the message: false means the target was not on the list, and true
 * confirms the removal.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

public class UnignoreCmd extends ICmd {

    public UnignoreCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.unignore";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"unignore",};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_UnIgnore_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) {
            final SunUser user = plugin.getUserManager().getOrLoadUser(p);
            // The stored ignore list is copied into a new list for the suggestions.
            return new ArrayList<>(user.getIgnoreList());
        }
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        if (args.length != 1) {
            printUsage(sender);
            return;
        }

        // The target must be online, even though the suggestions come from stored ignore entries
        // that may name players who are offline.
        final Player pTarget = plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {
            errPlayer(sender);
            return;
        }

        final Player pSender = (Player) sender;
        final SunUser userSender = plugin.getUserManager().getOrLoadUser(pSender);

        // Nothing else changes when the target is not listed; the sender only gets the
        // Error_Already message.
        if (!userSender.removeIgnoringUser(pTarget)) {
            plugin.lang().Command_UnIgnore_Error_Already
                    .replace("%player%", pTarget.getName())
                    .send(sender, true);
        } else {
            plugin.lang().Command_UnIgnore_Done
                    .replace("%player%", pTarget.getName())
                    .send(sender, true);
        }

    }

}
