/*
 * Joins every argument with spaces into one coloured display name and sets it on the main-hand
 * item's meta. The stack is stored back in the hand slot, and the coloured name is reported to the
 * sender.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Renames the item in the main hand; every argument forms the name, with colour codes.
 */
public class ItemnameCmd extends ICmd {

    public ItemnameCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.itemname";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"itemname", "iname"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Itemname_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // Only a placeholder hint is offered, since the name is free text.
        if (i == 1) return Arrays.asList("<name>");
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length < 1) {printUsage(sender);return;}

        Player p = (Player) sender;
        ItemStack item = p.getInventory().getItemInMainHand();
        // An empty hand gives null or AIR, which stops the command before any meta is read.
        if (item == null || item.getType() == Material.AIR) {errItem(sender);return;}

        // Example: '/iname &6Old Sword' yields '&6Old Sword', which StringUT.color then
        // translates.
        String name = StringUT.color(String.join(" ", args));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        p.getInventory().setItemInMainHand(item);

        plugin.lang().Command_Itemname_Done.replace("%name%", name).send(sender, true);
    }
}
