/*
 * Shows a kit's armor in the configured object slots when the screen is built. On any KIT_SAVE
 * button it reads those slots back into the kit, saves the kit through KitManager and reopens the
 * kit's main editor.
 */
package su.meltenex.core.modules.kits.editor;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.v3.JGClick;
import su.jupiter44.jcore.gui.v3.JGItem;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.kits.KitManager;

/**
 * Editor screen for one kit's armor: as JEKitInv, but object-slots are the four armor pieces in
 * the order of the player's armor slots (boots, leggings, chestplate, helmet), kept in place.
 */
public class JEKitArmor extends JEKitInv {

    private KitManager.Kit kit;
    private int[] objSlots;

    public JEKitArmor(@NotNull SunLight plugin, @NotNull JYML cfg, @NotNull KitManager.Kit kit, @NotNull KitManager km) {
        super(plugin, cfg, kit, km);

        this.kit = kit;
        this.objSlots = cfg.getIntArray("object-slots");

        // Slot i of object-slots maps to armor index i. When fewer than four slots are configured,
        // the remaining pieces are saved as null.
        JGClick save = (player, type, e) -> {
            ItemStack[] armor = new ItemStack[4];
            for (int i = 0; i < armor.length && i < this.objSlots.length; i++) {
                armor[i] = e.getInventory().getItem(this.objSlots[i]);
            }
            kit.setArmor(armor);
            km.save(kit);
            kit.getEditorMain().open(player, 1);
        };
        for (JGItem gi : this.items.values()) {
            if (gi.getType() == KitEditorType.KIT_SAVE) gi.setClick(save);
        }
    }

    @Override
    public void onCreate(@NotNull Player player, @NotNull Inventory inv, int page) {
        ItemStack[] armor = this.kit.getArmor();
        // The loop is bounded by both lengths, so a kit with more armor pieces than slots shows
        // only the first ones.
        for (int i = 0; i < armor.length && i < this.objSlots.length; i++) {
            inv.setItem(this.objSlots[i], armor[i]);
        }
    }
}
