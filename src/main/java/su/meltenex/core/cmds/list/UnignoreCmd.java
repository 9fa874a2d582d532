package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

/**
 * Removes a player from the sender's ignore list.
 */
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
        return ((SunLight) plugin).lang().Command_UnIgnore_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) {
            final SunUser su1 = ((SunLight) plugin).getUserManager().getOrLoadUser(p);
            // The ignore list is copied into a new list, so changes to the suggestions do not
            // reach the stored list.
            return new ArrayList<>(su1.getIgnoreList());
        }
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        if (args.length != 1) {
            printUsage(sender);
            return;
        }

        // The name must belong to an online player, so an offline name fails here even though tab
        // completion offers it.
        final Player pPraise = ((SunLight) plugin).getServer().getPlayer(args[0]);
        if (pPraise == null) {
            errPlayer(sender);
            return;
        }

        final Player pBanner             = (Player) sender;
        final SunUser userBanner = ((SunLight) plugin).getUserManager().getOrLoadUser(pBanner);

        // A false result means the player was not on the list, which is reported as the "already"
        // case and changes nothing.
        if (!userBanner.removeIgnoringUser(pPraise)) {
            ((SunLight) plugin).lang().Command_UnIgnore_Error_Already
                    .replace("%player%", pPraise.getName())
                    .send(sender, true);
        } else {
            ((SunLight) plugin).lang().Command_UnIgnore_Done
                    .replace("%player%", pPraise.getName())
                    .send(sender, true);
        }

    }

}
