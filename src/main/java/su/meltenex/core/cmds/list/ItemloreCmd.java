/*
 * Copies the main-hand item's lore into a mutable list and applies one change, chosen by the first
 * argument together with the argument count. The list is then written back through the item meta
 * into the hand, and success is reported. A mode given with the wrong count falls to the usage
 * branch, so nothing is written. The text helper joins the remaining arguments and colours them
 * for both add and set.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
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
 * Edits the lore of the item in the main hand: add a line, set or delete line n (from 1), clear.
 */
public class ItemloreCmd extends ICmd {

    public ItemloreCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.itemlore";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"itemlore", "ilore", "lore"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Itemlore_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("add", "set", "del", "clear");
        if (i == 2 && !args[0].equalsIgnoreCase("add")) return Arrays.asList("<line>");
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length < 1) {printUsage(sender);return;}

        Player p = (Player) sender;
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {errItem(sender);return;}

        ItemMeta meta = item.getItemMeta();
        // The lore is copied into an ArrayList because the steps below add, set and remove
        // entries. An item without lore starts from an empty list.
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        String mode = args[0].toLowerCase();

        // Required counts are: clear exactly one argument, add at least two, set at least three,
        // and del exactly two. For example, 'del 2 x' has three arguments and goes to usage.
        if (mode.equals("clear") && args.length == 1) lore.clear();
        else if (mode.equals("add") && args.length >= 2) lore.add(this.text(args, 1));
        else if ((mode.equals("set") && args.length >= 3) || (mode.equals("del") && args.length == 2)) {
            // Lines count from 1 as the player sees them.
            int line = StringUT.getNumI(args[1], 0, false);
            // With three lore lines, 'set 2 &aHi' replaces index 1. 'del 4' fails here and echoes
            // '4' as typed, and any value below 1 fails too.
            if (line < 1 || line > lore.size()) {
                plugin.lang().Command_Itemlore_Error_Line.replace("%line%", args[1]).send(sender, true);
                return;
            }
            if (mode.equals("set")) lore.set(line - 1, this.text(args, 2));
            else lore.remove(line - 1);
        }
        else {printUsage(sender);return;}

        meta.setLore(lore);
        item.setItemMeta(meta);
        p.getInventory().setItemInMainHand(item);
        plugin.lang().Command_Itemlore_Done.send(sender, true);
    }

    private String text(String[] args, int from) {
        // Example: args {set, 2, &aHello, world} with from 2 give '&aHello world', which is then
        // coloured.
        return StringUT.color(String.join(" ", Arrays.copyOfRange(args, from, args.length)));
    }
}
