/*
 * Floods each online player's chat with blank lines, then tells each of them who cleared it.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Pushes the chat out of sight with blank lines, except for holders of core.bypass.clearchat.
 */
public class ClearchatCmd extends ICmd {

    public ClearchatCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.clearchat";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"clearchat", "cc"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            // The client keeps the last 100 chat lines.
            if (!p.hasPermission("core.bypass.clearchat")) {
                for (int i = 0; i < 100; i++) p.sendMessage("");
            }
            // The notice goes to every online player, bypass holders included, so everyone sees
            // who ran the command.
            plugin.lang().Command_ClearChat_Done.replace("%player%", sender.getName()).send(p, true);
        }
        // A player sender already got the notice in the loop as an online player; only a
        // non-player sender, such as the console, needs it here.
        if (!(sender instanceof Player)) plugin.lang().Command_ClearChat_Done.replace("%player%", sender.getName()).send(sender, true);
    }
}
