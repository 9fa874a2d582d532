/*
 * Opens an enchanting table view for the sending player. It takes no arguments, has an empty usage
 * text and leaves tab completion to the base command.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class EnchantingCmd extends ICmd {

    private List<String> enchants = new ArrayList<>();

    public EnchantingCmd(SunLight plugin) {
        super(plugin);

        for (Enchantment e : Enchantment.values()) {
            enchants.add(e.getKey().getKey());
        }
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.enchanting";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"enchanting", "etable"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Player p = (Player) sender;
        // A null location uses the player's own position, and true forces the view open even
        // though no enchanting table stands there.
        p.openEnchanting(null,true);
    }
}
