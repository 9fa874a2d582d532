/*
 * Sends a teleport request from the player sender to a named online player. Each request is a
 * TPRequest stored on the receiver's SunUser under the sender's name, with an end time; the
 * tpaccept and tpdeny commands later look it up and remove it. Before storing, the receiver must
 * allow teleports, no earlier unexpired request from the same sender may be pending, and a
 * cancellable PlayerTPAEvent must pass. The receiver then gets clickable accept and decline
 * buttons.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.ClickText;
import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.api.events.PlayerTPAEvent;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.manager.objects.TPRequest;

public class TpaCmd extends ICmd {

    public TpaCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.tpa";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"tpa", "call"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Tpa_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        if (args.length != 1) {
            printUsage(sender);
            return;
        }

        final Player pAccepter = plugin.getServer().getPlayer(args[0]);
        if (pAccepter == null) {
            errPlayer(sender);
            return;
        }

        final SunUser userAccepter = plugin.getUserManager().getOrLoadUser(pAccepter);

        // The receiver's own setting is checked first, so a refusing player never gets a request
        // stored or shown.
        if (!userAccepter.isTeleportAllowed()) {
            plugin.lang().Command_Tpa_Error_Disabled
                .replace("%player%", pAccepter.getName())
                .send(sender, true);
            return;
        }

        // Only one request per sender is kept on a receiver: an unexpired one turns this into a
        // cooldown message showing the time left, and an expired one is dropped before the new one
        // is added.
        TPRequest requestAccepter = userAccepter.getTeleportRequest(sender.getName());

        if (requestAccepter != null) {
            if (!requestAccepter.isExpired()) {
                plugin.lang().Command_Tpa_Error_Cooldown
                    .replace("%time%", JUtils.getTimeLeft(
                        plugin, requestAccepter.getTimeEnd(), System.currentTimeMillis()))
                    .send(sender, true);
                return;
            }
            userAccepter.getTeleportRequests().remove(requestAccepter);
        }


        PlayerTPAEvent eventTpa = new PlayerTPAEvent((Player) sender, pAccepter);
        plugin.getPluginManager().callEvent(eventTpa);
        // When a listener cancels, the command ends silently, with no request stored and no
        // message to either player.
        if (eventTpa.isCancelled()) return;


        // The configured time is in seconds and becomes a millisecond end time, so 60 gives now
        // plus 60000 ms; the 1000L keeps the product a long.
        TPRequest request = new TPRequest(sender.getName(), System.currentTimeMillis()+Config.cmd_Tpa_Time*1000L);
        userAccepter.getTeleportRequests().add(request);

        // Each line of the incoming message becomes its own click text, and the buttons run
        // tpaccept or tpdeny with the sender's name, the same name the request is stored under.
        for (String st : plugin.lang().Command_Tpa_Done_In.asList()) {

            ClickText ct = new ClickText(st.replace("%player%", sender.getName()));

            ct.createPlaceholder("%button_accept%", plugin.lang().Command_Tpa_Button_Accept_Name.getMsg())
                    .hint(plugin.lang().Command_Tpa_Button_Accept_Hint.getMsg().replace("%player%", sender.getName()).split("\n"))
                    .execCmd("/tpaccept " + sender.getName());

            ct.createPlaceholder("%button_decline%", plugin.lang().Command_Tpa_Button_Decline_Name.getMsg())
                    .hint(plugin.lang().Command_Tpa_Button_Decline_Hint.getMsg().replace("%player%", sender.getName()).split("\n"))
                    .execCmd("/tpdeny " + sender.getName());

            ct.send(pAccepter);
        }

        plugin.lang().Command_Tpa_Done_Out
            .replace("%player%", pAccepter.getName())
            .send(sender, true);
    }
}
