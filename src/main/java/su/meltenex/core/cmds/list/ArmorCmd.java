/*
 * Lets a player edit their own or another player's armor through a nine-slot view. perform copies
 * the armor into the view, registers a View listener that holds that same Inventory object and the
 * target, and then opens the view for the sender. On close, the listener writes slots 0-3 back as
 * armor and returns anything in slots 4-8 to whoever closed it. Each opened view gets its own
 * listener, which removes itself on its first matching close.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Shows a player's armor in a small inventory (slots 0-3: helmet, chestplate, leggings, boots);
 * what those slots hold when it closes becomes the player's armor.
 */
public class ArmorCmd extends ICmd {

    public ArmorCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.armor";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"armor"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Armor_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length > 1) {printUsage(sender);return;}
        // Naming any player, the sender included, needs the others permission.
        if (args.length == 1 && !sender.hasPermission("core.cmd.armor.others")) {errPerm(sender);return;}

        Player pTarget = args.length == 0 ? (Player) sender : plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        Inventory inv = plugin.getServer().createInventory(null, 9,
                plugin.lang().Command_Armor_Title.replace("%player%", pTarget.getName()).getMsg());
        // Armor contents run boots..helmet; the view shows the helmet first.
        ItemStack[] armor = pTarget.getInventory().getArmorContents();
        // For example, slot 0 takes armor[3], the helmet, and slot 3 takes armor[0], the boots.
        for (int i = 0; i < 4; i++) inv.setItem(i, armor[3 - i]);

        // The listener is registered before the view opens, so the close of this exact inventory
        // is caught.
        plugin.getServer().getPluginManager().registerEvents(new View(inv, pTarget), plugin);
        ((Player) sender).openInventory(inv);
    }

    /**
     * Listens for the close of one armor view only, then unregisters itself.
     */
    public static class View implements Listener {

        private final Inventory inv;
        private final Player target;

        public View(Inventory inv, Player target) {
            this.inv = inv;
            this.target = target;
        }

        @EventHandler
        public void onClose(InventoryCloseEvent e) {
            // Every registered View hears every close, so only the view it was built for passes
            // this check.
            if (!e.getInventory().equals(this.inv)) return;
            HandlerList.unregisterAll(this);

            ItemStack[] armor = new ItemStack[4];
            // Mirrors the copy in perform: slot 0 goes back to armor[3] and slot 3 to armor[0].
            for (int i = 0; i < 4; i++) armor[3 - i] = this.inv.getItem(i);
            this.target.getInventory().setArmorContents(armor);
            // Items put in the other slots go back to the viewer.
            for (int i = 4; i < this.inv.getSize(); i++) {
                ItemStack item = this.inv.getItem(i);
                // These items go to the player who closed the view, not to the target.
                if (item != null) e.getPlayer().getInventory().addItem(item);
            }
        }
    }
}
