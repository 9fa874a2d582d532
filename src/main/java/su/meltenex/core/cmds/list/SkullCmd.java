package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

/**
 * Gives the sender the head of a player: their own, or, with the others permission, that of any
 * player who has played here.
 */
public class SkullCmd extends ICmd {

    public SkullCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.skull";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"skull", "head"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Skull_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // With no argument the sender gets their own head; with one, another player's.
        if (args.length > 1) {printUsage(sender);return;}

        Player p = (Player) sender;
        String name = p.getName();
        if (args.length == 1) {
            // The permission is checked before the lookup, so without it no stored user is loaded.
            if (!sender.hasPermission("core.cmd.skull.others")) {errPerm(sender);return;}
            // Offline players are found among the stored users, which also gives the name's case.
            SunUser user = plugin.getUserManager().getOrLoadUser(args[0], false);
            if (user == null) {errPlayer(sender);return;}
            name = user.getName();
        }

        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        // The owner is set by name, so the stored name is used rather than the text as typed.
        meta.setOwner(name);
        item.setItemMeta(meta);
        // What does not fit into the inventory falls at the player's feet.
        for (ItemStack left : p.getInventory().addItem(item).values()) {
            // addItem returns the stacks that did not fit.
            p.getWorld().dropItemNaturally(p.getLocation(), left);
        }
        // Reports the name that was found, which may differ in case from what was typed.
        plugin.lang().Command_Skull_Done.replace("%player%", name).send(sender, true);
    }
}
