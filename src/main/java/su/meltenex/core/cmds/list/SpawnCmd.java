/*
 * Teleports a player to a named spawn point: either the sender, or another online player when the
 * sender has the others permission. What the arguments mean depends on how many there are and on
 * whether a single argument matches an online player.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.utils.SunUT;

public class SpawnCmd extends ICmd {

    public SpawnCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermission() {
        return "core.cmd.spawn";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"spawn"};
    }

    @Override
    public String usage() {
        return Lang.Command_Spawn_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // The first argument completes spawn names and the second completes player names, matching
        // the spawn-then-player order.
        if (i == 1) return new ArrayList<>(Config.spawn.keySet());
        else if (i == 2) return SunUT.getPlayerNames();

        return Collections.emptyList();
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {

        if (args.length > 2) {
            printUsage(sender);
            return;
        }

        // With no arguments the sender goes to default. A console sender is normally not found as
        // a player and gets the player error below.
        String pName = sender.getName();
        String spawn = "default";

        if (args.length == 1){

            // An online player's name wins over a spawn name: if a player named arena is online,
            // /spawn arena sends that player to default.
            if (plugin.getServer().getPlayer(args[0]) != null) {

                if (!sender.hasPermission("core.cmd.spawn.others")) {
                    errPerm(sender);
                    return;
                }
                pName = args[0];
            }
            else spawn = args[0];
        }
        else if (args.length == 2) {

            // Two arguments are read as spawn then player, for example /spawn arena <player>, and
            // always need the others permission.
            if (!sender.hasPermission("core.cmd.spawn.others")) {
                errPerm(sender);
                return;
            }
            pName = args[1];
            spawn = args[0];
        }

        // The spawn is checked before the target, so a bad spawn name is reported even when the
        // player is offline too.
        Location loc = Config.getSpawnByName(spawn);
        if (loc == null) {
            Lang.send(true, sender, Lang.Command_Spawn_Error_Empty.getMsg().replace("%spawn%", spawn));
            return;
        }

        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {
            errPlayer(sender);
            return;
        }

        pTarget.teleport(loc);

        // The sender gets a separate notice only when moving someone else, while the target is
        // always told.
        if (!sender.equals(pTarget)) Lang.send(true, sender, Lang.Command_Spawn_Done_Others.getMsg()
                .replace("%spawn%", spawn)
                .replace("%player%", pTarget.getName())
        );
        Lang.send(true, pTarget, Lang.Command_Spawn_Done_Self.getMsg()
                .replace("%spawn%", spawn));
    }
}
