/*
 * Walks the online players and keeps each one other than the sender that shares its world, is
 * visible to it and lies within Config.cmd_Near_Rad blocks. Each kept player is formatted with
 * their distance. The sender then gets either the joined list or an empty-result message that
 * states the radius.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;

/**
 * Lists the players the sender can see in the same world within the near radius, with distances.
 */
public class NearCmd extends ICmd {

    public NearCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.near";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"near", "nearby"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Player p = (Player) sender;
        int rad = Config.cmd_Near_Rad;

        List<String> near = new ArrayList<>();
        for (Player other : plugin.getServer().getOnlinePlayers()) {
            // The world test must come before the distance, because Location.distance throws when
            // the two locations are in different worlds.
            if (other.equals(p) || !other.getWorld().equals(p.getWorld()) || !p.canSee(other)) continue;
            double dist = other.getLocation().distance(p.getLocation());
            // The check uses the exact distance. With a radius of 10, a player 10.4 blocks away is
            // left out, and one 9.8 away is shown as 9 after the int cast.
            if (dist > rad) continue;
            near.add(plugin.lang().Command_Near_Player.replace("%player%", other.getName())
                    .replace("%distance%", (int) dist).getMsg());
        }

        if (near.isEmpty()) {
            plugin.lang().Command_Near_Error_Empty.replace("%radius%", rad).send(sender, true);
            return;
        }
        plugin.lang().Command_Near_Done.replace("%radius%", rad)
                .replace("%players%", String.join(ChatColor.GRAY + ", ", near)).send(sender, true);
    }
}
