/*
 * Takes the main-hand stack, raises its amount to the item type's maximum stack size and reports
 * the new amount. Arguments are not read.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Fills the stack in the main hand up to its maximum size.
 */
public class MoreCmd extends ICmd {

    public MoreCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.more";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"more"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Player p = (Player) sender;
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {errItem(sender);return;}

        // Example: 20 cobblestone becomes 64. An item that does not stack has a maximum of 1, so
        // it stays at 1.
        item.setAmount(item.getMaxStackSize());
        // Writes the changed stack back to the hand slot before the amount is reported.
        p.getInventory().setItemInMainHand(item);
        plugin.lang().Command_More_Done.replace("%amount%", item.getAmount()).send(sender, true);
    }
}
