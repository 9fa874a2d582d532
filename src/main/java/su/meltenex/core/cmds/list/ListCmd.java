package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;

/**
 * Lists the online players by permission group. Each line of the list format is sent with
 * %online% and %max% filled; a line holding %groups% gives one line a group: the group's rank
 * format with %players%, each name in the group's rank colour. Groups without a rank format, and
 * players without a group, count as "default".
 */
public class ListCmd extends ICmd {

    public ListCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.list";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"list", "online", "who"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // Groups in name order; players hidden from the sender are left out.
        Map<String, List<String>> groups = new TreeMap<>();
        int online = 0;
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            // The console sees everyone. A player sender gets neither a listing nor a count of
            // players they cannot see.
            if (sender instanceof Player && !((Player) sender).canSee(p)) continue;
            String group = Hooks.getPermGroup(p);
            // Every group without a rank format falls into default, so all of them share the
            // default line.
            if (!Config.COMMAND_LIST_RANK_FORMAT.containsKey(group)) group = "default";
            // A group with no colour set gets its names uncoloured.
            String color = Config.COMMAND_LIST_RANK_COLORS.getOrDefault(group, "");
            groups.computeIfAbsent(group, g -> new ArrayList<>()).add(color + p.getName());
            // Only listed players are counted, so for a player sender %online% can be lower than
            // the server's real count.
            online++;
        }

        for (String line : Config.COMMAND_LIST_FORMAT) {
            // %online% and %max% are filled in every line before the %groups% test.
            line = line.replace("%online%", String.valueOf(online))
                    .replace("%max%", String.valueOf(plugin.getServer().getMaxPlayers()));
            if (!line.contains("%groups%")) {
                sender.sendMessage(line);
                continue;
            }
            // A %groups% line is sent once per group, in name order. If no one is listed, the line
            // is not sent at all.
            for (Map.Entry<String, List<String>> e : groups.entrySet()) {
                // Without a rank format the line is just the names, e.g. for default when it has
                // none.
                String rank = Config.COMMAND_LIST_RANK_FORMAT.getOrDefault(e.getKey(), "%players%");
                sender.sendMessage(line.replace("%groups%", rank
                        .replace("%players%", String.join(ChatColor.GRAY + ", ", e.getValue()))));
            }
        }
    }
}
