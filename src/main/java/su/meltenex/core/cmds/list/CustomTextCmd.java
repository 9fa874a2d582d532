package su.meltenex.core.cmds.list;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;

/**
 * Runs the configured text command matching the command's name, letting one executor serve every
 * custom text alias.
 */
public class CustomTextCmd implements CommandExecutor {

    private SunLight plugin;

    public CustomTextCmd(SunLight plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Accepts either the wildcard node or the node for this command's name (whatever label was
        // typed, e.g. with the plugin prefix), lowercased to match the config keys.
        if (!sender.hasPermission("core.cmd.ctext.*") && !sender.hasPermission("core.cmd.ctext." + cmd.getName().toLowerCase())) {
            plugin.lang().Error_NoPerm.send(sender, true);
            return false;
        }

        // Placeholders need a player context, so console senders get only the %player%
        // replacement.
        boolean papi = Hooks.hasPlugin("PlaceholderAPI") && sender instanceof Player;
        Player p = papi ? (Player) sender : null;

        for (String s : Config.ctext.get(cmd.getName().toLowerCase())) {
            // Bracket placeholders are resolved before %player%, per line.
            if (p != null) s = PlaceholderAPI.setBracketPlaceholders(p, s);
            sender.sendMessage(s.replace("%player%", sender.getName()));
        }

        return true;
    }
}
