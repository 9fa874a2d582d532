/*
 * Rejects a pending teleport request from a named online player, removes the matching TPRequest
 * from the denying player's SunUser and tells both players. Unlike tpaccept, a name is required,
 * and the asker must be online before the request is even looked up.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.manager.objects.TPRequest;

public class TpdenyCmd extends ICmd {

    public TpdenyCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.tpdeny";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"tpdeny"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_TpDeny_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) {
            SunUser user = plugin.getUserManager().getOrLoadUser(p);
            List<String> list = new ArrayList<>();
            for (TPRequest t : user.getTeleportRequests()) {
                list.add(t.getSender());
            }
            return list;
        }
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        if (args.length != 1) {
            printUsage(sender);
            return;
        }

        final Player pAccepter = (Player) sender;
        // The request is then looked up by the resolved player's own name rather than the typed
        // text, so the key matches the one tpa stored.
        final Player pAsker = plugin.getServer().getPlayer(args[0]);

        if (pAsker == null) {
            errPlayer(sender);
            return;
        }

        final SunUser userAccepter = plugin.getUserManager().getOrLoadUser(pAccepter);
        TPRequest requestAsker = userAccepter.getTeleportRequest(pAsker.getName());

        // A request from someone who has since logged off is never reached here, because the
        // online check above fails first.
        if (requestAsker == null) {
            plugin.lang().Command_TpDeny_Error_Empty.send(sender, true);
            return;
        }

        // The request is removed before the expiry check, so an expired one is cleared too; the
        // denier then gets a time error and the asker is not told.
        userAccepter.getTeleportRequests().remove(requestAsker);

        if (requestAsker.isExpired()) {
            plugin.lang().Command_TpDeny_Error_Time.send(sender, true);
            return;
        }

        // The In message goes to the denier and the Out message to the asker, each naming the
        // other player.
        plugin.lang().Command_TpDeny_Done_In
                .replace("%player%", pAsker.getName())
                .send(sender, true);
        plugin.lang().Command_TpDeny_Done_Out
                .replace("%player%", pAccepter.getName())
                .send(pAsker, true);
    }
}
