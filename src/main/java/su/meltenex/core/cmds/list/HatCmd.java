/*
 * Moves a player's held stack into the helmet slot and refuses an empty hand with an item error.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Swaps the item in the main hand with the helmet.
 */
public class HatCmd extends ICmd {

    public HatCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.hat";
    }

    @Override
    public boolean playersOnly() {
        // perform casts the sender to Player, which this setting declares.
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"hat"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        PlayerInventory inv = ((Player) sender).getInventory();
        ItemStack item = inv.getItemInMainHand();
        // An empty hand is refused, so the helmet is never swapped for nothing.
        if (item == null || item.getType() == Material.AIR) {errItem(sender);return;}

        // The held stack is saved in item first, so overwriting the hand does not lose it; with no
        // helmet, the hand gets that empty value.
        inv.setItemInMainHand(inv.getHelmet());
        // The whole stack goes on the head, not just one item.
        inv.setHelmet(item);
        plugin.lang().Command_Hat_Done.send(sender, true);
    }
}
