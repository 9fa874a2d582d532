/*
 * Gives a named player a stack of one material after checking the name, the others permission, the
 * material and the amount in turn; whatever the inventory cannot take is dropped at the player's
 * feet.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class GiveCmd extends ICmd {

    public GiveCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.give";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"give"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Give_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        if (i == 2) return JUtils.getEnumsList(Material.class);
        if (i == 3) return Arrays.asList("1", "16", "64");
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length < 2 || args.length > 3) {printUsage(sender);return;}
        // The others permission is skipped only when the given name equals the sender's own,
        // ignoring case.
        if (!args[0].equalsIgnoreCase(sender.getName()) && !sender.hasPermission("core.cmd.give.others")) {errPerm(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        Material mat = Material.matchMaterial(args[1]);
        // Names that match no material, materials that are not items, and air are all refused with
        // the same message.
        if (mat == null || !mat.isItem() || mat == Material.AIR) {plugin.lang().Error_Material.send(sender, true);return;}

        // With two arguments the amount is 1; with three, 0 is the parser fallback, so an
        // unreadable amount fails the check below.
        int amount = args.length == 3 ? StringUT.getNumI(args[2], 0, false) : 1;
        // This branch is reached only with three arguments, because the two-argument amount is 1,
        // so args[2] exists here.
        if (amount < 1) {plugin.lang().Error_Number.replace("%num%", args[2]).send(sender, true);return;}

        // What does not fit into the inventory drops at the player's feet.
        for (ItemStack left : pTarget.getInventory().addItem(new ItemStack(mat, amount)).values()) {
            // addItem returns what did not fit; if room remains for only 40 of 64, the leftover 24
            // is dropped here.
            pTarget.getWorld().dropItemNaturally(pTarget.getLocation(), left);
        }

        String item = mat.name().toLowerCase();
        if (!sender.equals(pTarget)) plugin.lang().Command_Give_Done_Others.replace("%player%", pTarget.getName()).replace("%item%", item).replace("%amount%", amount).send(sender, true);
        plugin.lang().Command_Give_Done_Self.replace("%item%", item).replace("%amount%", amount).send(pTarget, true);
    }
}
