/*
 * Takes one argument, an online player's name, and opens that player's inventory for the sender.
 * Any other argument count, or a name with no online player, stops the command before anything
 * opens.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Opens another player's own inventory, so the viewer's edits change it directly.
 */
public class InvCmd extends ICmd {

    public InvCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.inv";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"inv", "invsee"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Inv_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // Player names are completed only for the first argument; later positions use the parent's
        // completion.
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length != 1) {printUsage(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(args[0]);
        // A null result means no online player matched the name, so nothing is opened.
        if (pTarget == null) {errPlayer(sender);return;}

        ((Player) sender).openInventory(pTarget.getInventory());
    }
}
