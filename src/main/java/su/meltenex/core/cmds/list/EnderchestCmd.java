/*
 * Opens an ender chest inventory in the sending player's view. With no arguments it is the
 * sender's own chest; with one argument and the others permission it is the chest of the named
 * online player. The first tab argument offers player names.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class EnderchestCmd extends ICmd {

    public EnderchestCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.enderchest";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"enderchest","ec","echest"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Enderchest_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();

        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // Only a player can view an ender chest, whoever owns it
        if (!(sender instanceof Player)) {errSender(sender);return;}

        // The chest's owner, pTarget, defaults to the sender.
        Player p = (Player) sender;
        Player pTarget = p;

        // Only exactly one argument switches the target; any other count opens the sender's own
        // chest.
        if (args.length == 1) {
            if (!sender.hasPermission("core.cmd.enderchest.others")) {errPerm(sender);return;}
            // getPlayer matches online players only, so an offline name yields null and the player
            // error.
            pTarget = plugin.getServer().getPlayer(args[0]);
            if (pTarget == null) {errPlayer(sender);return;}
        }

        // The target's ender chest inventory itself is opened, so items moved in this view change
        // the target's chest.
        p.openInventory(pTarget.getEnderChest());
    }
}
