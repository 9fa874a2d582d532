/*
 * Stores the sender's current location as a spawn point under a lowercase name, or under default
 * when no name is given.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;

public class SetSpawnCmd extends ICmd {
    public SetSpawnCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermission() {
        return "core.cmd.setspawn";
    }

    @Override
    public boolean playersOnly() {
        // Returns true because perform casts the sender to Player to read its location.
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"setspawn"};
    }

    @Override
    public String usage() {
        return Lang.Command_SetSpawn_Usage.getMsg();
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {

        // The command takes zero or one argument; anything more prints the usage text.
        if (args.length > 1) {
            printUsage(sender);
            return;
        }

        String spawn = "default";
        if (args.length == 1){
            // The name is lowercased before storing, so /setspawn Arena saves the spawn under
            // arena.
            spawn = args[0].toLowerCase();
        }

        Player p = (Player) sender;
        Location loc = p.getLocation();

        Config.setSpawn(spawn, loc);
        Lang.send(true, sender, Lang.Command_SetSpawn_Done.getMsg()
                .replace("%spawn%", spawn));
    }
}
