/*
 * Resolves the online receiver and refuses if the receiver ignores the sender. It then builds the
 * coloured message and lets PlayerSMSEvent listeners cancel it. Finally it delivers both views,
 * plays sounds, records the sender for reply and copies the text to spies. Every step that can
 * stop the message runs before anything is sent, so a refused or cancelled message reaches nobody,
 * spies included.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.api.events.PlayerSMSEvent;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

/**
 * Sends a private message. A receiver who ignores the sender gets nothing; social spies other than
 * the two parties get a copy; the receiver can answer with /reply.
 */
public class SmsCmd extends ICmd {

    public SmsCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.sms";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"sms", "tell", "msg", "m", "w", "whisper", "pm"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Sms_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // At least two arguments are needed: the receiver's name and one word of text.
        if (args.length < 2) {printUsage(sender);return;}

        Player pSender = (Player) sender;
        Player pGeter = plugin.getServer().getPlayer(args[0]);
        if (pGeter == null) {errPlayer(sender);return;}

        SunUser userGeter = plugin.getUserManager().getOrLoadUser(pGeter);
        // The check reads the receiver's record using the sender's name, so it follows the
        // receiver's list, not the sender's.
        if (userGeter.isIgnoring(pSender.getName())) {
            plugin.lang().Command_Sms_Error_Ignored.replace("%player%", pGeter.getName()).send(sender, true);
            return;
        }

        // Colour codes are kept only with core.chat.color, as in /reply.
        String msg = StringUT.color(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        if (!sender.hasPermission("core.chat.color")) msg = StringUT.colorOff(msg);

        // The event carries the text after colour handling, so listeners see what would be sent.
        PlayerSMSEvent eventSms = new PlayerSMSEvent(pSender, pGeter, msg);
        plugin.getPluginManager().callEvent(eventSms);
        if (eventSms.isCancelled()) return;

        // The text goes in last, so a placeholder typed in a message stays as typed.
        plugin.lang().Command_Tell_Format_From.replace("%player%", pSender.getDisplayName())
                .replace("%msg%", msg).send(pGeter, false);
        plugin.lang().Command_Tell_Format_To.replace("%player%", pGeter.getDisplayName())
                .replace("%msg%", msg).send(pSender, false);
        pSender.playSound(pSender.getLocation(), Config.cmd_Sms_Sound_Send, 1f, 1f);
        pGeter.playSound(pGeter.getLocation(), Config.cmd_Sms_Sound_Get, 1f, 1f);
        // Only the receiver's record is updated; the sender's own last-sender value is left as it
        // was.
        userGeter.setLastChatPMSender(pSender.getName());

        for (Player pSpy : plugin.getServer().getOnlinePlayers()) {
            // The two parties are skipped so a spying sender or receiver does not get the message
            // twice.
            if (pSpy.equals(pSender) || pSpy.equals(pGeter)) continue;
            // Each other online player's record is fetched or loaded on every message to read the
            // spy flag.
            if (!plugin.getUserManager().getOrLoadUser(pSpy).isSocialSpying()) continue;
            plugin.lang().Command_Sms_Format_Spy.replace("%from%", pSender.getName())
                    .replace("%to%", pGeter.getName()).replace("%msg%", msg).send(pSpy, false);
        }
    }
}
