/*
 * Applies or removes one enchantment on the item in the player's main hand. The constructor
 * collects the plain key of every registered enchantment once for tab completion. perform checks
 * the argument count, the held item, the enchantment key and the item meta before changing
 * anything. Enchanted books get the enchantment stored rather than applied, and a level of zero or
 * below removes it instead of adding it.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class EnchantCmd extends ICmd {

    /**
     * Holds key names without a namespace, such as "sharpness", and is reused for every completion
     * of the first argument.
     */
    private List<String> enchants = new ArrayList<>();

    public EnchantCmd(SunLight plugin) {
        super(plugin);

        for (Enchantment e : Enchantment.values()) {
            enchants.add(e.getKey().getKey());
        }
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.enchant";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"enchant", "ench"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Enchant_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return enchants;
        if (i == 2) return Arrays.asList("1","5","10","127");

        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length != 2) {printUsage(sender);return;}

        Player p = (Player) sender;
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {errItem(sender);return;}

        // The typed key is lowercased and looked up only in the minecraft namespace; an unknown
        // key gives null and the enchantment error.
        Enchantment enchant = Enchantment.getByKey(NamespacedKey.minecraft(args[0].toLowerCase()));
        if (enchant == null) {plugin.lang().Error_Enchant.send(sender, true);return;}

        int lvl = getNumI(sender, args[1], 1);
        ItemMeta meta = item.getItemMeta();
        if (meta == null) {errItem(sender);return;}

        if (item.getType() == Material.ENCHANTED_BOOK) {
            EnchantmentStorageMeta bookMeta = (EnchantmentStorageMeta) meta;
            // The true flag ignores level restrictions, so a level like 127 can be set; a level of
            // 0 or -3 takes the removal branch instead.
            if (lvl > 0) bookMeta.addStoredEnchant(enchant, lvl, true);
            else bookMeta.removeStoredEnchant(enchant);
            item.setItemMeta(bookMeta);
        }
        else {
            if (lvl > 0) meta.addEnchant(enchant, lvl, true);
            else meta.removeEnchant(enchant);
            item.setItemMeta(meta);
        }

        plugin.lang().Command_Enchant_Done.send(sender, true);
    }
}
