/*
 * Registers the anvil command for players only; it reads no arguments and has no usage text.
 */
package su.meltenex.core.cmds.list;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Opens an anvil without needing a real anvil block.
 */
public class AnvilCmd extends ICmd {

    public AnvilCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.anvil";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"anvil"};
    }

    @Override
    public String usage() {
        // Empty because the command takes no arguments and perform never prints usage.
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Player p = (Player) sender;
        // The cast assumes a player sender, as playersOnly declares; the inventory has no holder,
        // so it is bound to no block in the world.
        p.openInventory(plugin.getServer().createInventory(null, InventoryType.ANVIL));
    }
}
