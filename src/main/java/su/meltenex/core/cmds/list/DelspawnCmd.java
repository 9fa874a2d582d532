/*
 * Removes a named spawn point from the config, using default when no name is given, and reports an
 * error when the name is not stored.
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

public class DelspawnCmd extends ICmd {

    public DelspawnCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermission() {
        return "core.cmd.delspawn";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"delspawn", "deletespawn"};
    }

    @Override
    public String usage() {
        return Lang.Command_DelSpawn_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // Only the first argument is completed, and it is offered the stored spawn names.
        if (i == 1) return new ArrayList<>(Config.spawn.keySet());

        return Collections.emptyList();
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {

        // The command takes zero or one argument; anything more prints the usage text.
        if (args.length > 1) {
            printUsage(sender);
            return;
        }

        // /delspawn removes default and /delspawn arena removes arena; the name is used exactly as
        // typed, with no case change.
        String spawn = "default";
        if (args.length == 1){
            spawn = args[0];
        }

        // The name is looked up first, so a missing spawn gives the empty-spawn error instead of a
        // silent delete.
        Location loc = Config.getSpawnByName(spawn);
        if (loc == null) {
            Lang.send(true, sender, Lang.Command_Spawn_Error_Empty.getMsg().replace("%spawn%", spawn));
            return;
        }

        Config.delSpawn(spawn);
        Lang.send(true, sender, Lang.Command_DelSpawn_Done.getMsg()
                .replace("%spawn%", spawn));
    }
}
