/*
 * Kills the sending player by setting their health to zero, after sending them the configured
 * message; console senders are kept out because playersOnly returns true.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class SuicideCmd extends ICmd {

    public SuicideCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.suicide";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"suicide"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // Arguments are ignored, and the cast to Player relies on playersOnly having already
        // rejected non-player senders.
        plugin.lang().Command_Suicide_Done.send(sender, true);
        ((Player) sender).setHealth(0);
    }
}
