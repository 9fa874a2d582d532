/*
 * Broadcasts the joined arguments to the server, wrapped in the configured broadcast format.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.command.CommandSender;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class BroadcastCmd extends ICmd {

    public BroadcastCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.broadcast";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"broadcast", "bc"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Broadcast_Usage.getMsg();
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // An empty message is refused with the usage text.
        if (args.length == 0) {printUsage(sender);return;}

        // Colour codes in the text are applied too.
        String msg = plugin.lang().Command_Broadcast_Format.replace("%msg%", String.join(" ", args)).getMsg();
        // The finished line goes through the server's broadcast call in one go rather than being
        // sent to each player in turn.
        plugin.getServer().broadcastMessage(msg);
    }
}
