/*
 * Joins the arguments into one message and strips its colour when the sender lacks
 * core.chat.color. It then fills the format with the sender's name and the text and broadcasts the
 * result to the whole server. Non-player senders may use it too.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Broadcasts an action message ("* Steve waves") to everyone.
 */
public class MeCmd extends ICmd {

    public MeCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.me";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"me", "action"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Me_Usage.getMsg();
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length < 1) {printUsage(sender);return;}

        // Colour codes are kept only with core.chat.color, as in private messages.
        String msg = StringUT.color(String.join(" ", args));
        if (!sender.hasPermission("core.chat.color")) msg = StringUT.colorOff(msg);
        // Players are shown by their display name; the console and other senders fall back to
        // getName.
        String name = sender instanceof Player ? ((Player) sender).getDisplayName() : sender.getName();

        // %player% is filled before %msg%, so a %player% typed in the message stays as typed.
        plugin.getServer().broadcastMessage(plugin.lang().Command_Me_Format
                .replace("%player%", name).replace("%msg%", msg).getMsg());
    }
}
