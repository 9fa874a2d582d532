/*
 * Accepts a pending teleport request stored on the accepting player's SunUser and passes the asker
 * and the accepter to TeleportUT.teleport. With no argument the request comes from the no-argument
 * getTeleportRequest; with one, it is the request from that name. Once the asker is found online,
 * the request is removed whether or not it has expired, so each request can be used at most once.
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
import su.meltenex.core.utils.TeleportUT;

public class TpacceptCmd extends ICmd {

    public TpacceptCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.tpaccept";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"tpaccept"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_TpAccept_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) {
            // Suggestions are the names of everyone with a stored request, including ones that
            // have already expired.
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

        if (args.length > 1) {
            printUsage(sender);
            return;
        }

        final Player pAccept = (Player) sender;
        final SunUser userAccept = plugin.getUserManager().getOrLoadUser(pAccept);
        TPRequest storedRequest = null;

        if (args.length == 0) {
            storedRequest = userAccept.getTeleportRequest();
        } else {
            storedRequest = userAccept.getTeleportRequest(args[0]);
        }

        if (storedRequest == null) {
            plugin.lang().Command_TpAccept_Error_Empty.send(sender, true);
            return;
        }

        final Player pAsker = plugin.getServer().getPlayer(storedRequest.getSender());
        // An asker who is offline leaves the request in place, because removal only happens after
        // this check.
        if (pAsker == null) {
            errPlayer(sender);
            return;
        }

        // Removing before the expiry check means an expired request is cleared by this attempt, so
        // a second try reports no request rather than an expired one.
        userAccept.getTeleportRequests().remove(storedRequest);

        if (storedRequest.isExpired()) {
            plugin.lang().Command_TpAccept_Error_Time.send(sender, true);
            return;
        }

        // The accepter gets the confirmation before the teleport call, and the asker gets no
        // message from this command.
        plugin.lang().Command_TpAccept_Done
                .replace("%player%", pAsker.getName())
                .send(pAccept, true);
        TeleportUT.teleport(pAsker, pAccept);
    }
}
