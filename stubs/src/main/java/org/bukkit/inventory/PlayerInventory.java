// Stand-in for the Bukkit API (host server): a player's inventory (0-8 hotbar, 9-35 storage, 36-39 boots..helmet,
// 40 off hand).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity owner) { super(owner, InventoryType.PLAYER, 41, null); }

    @Override
    protected int storageSize() { return 36; }

    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(getContents(), 36, 40); }

    public void setArmorContents(ItemStack[] items) {
        if (items.length > 4) throw new IllegalArgumentException("Invalid inventory size; expected 4 or less");
        for (int i = 0; i < 4; i++) setItem(36 + i, i < items.length ? items[i] : null);
    }

    public ItemStack getHelmet() { return getItem(39); }
    public void setHelmet(ItemStack item) { setItem(39, item); }

    /** Never null: an AIR stack for an empty hand (the held slot is always hotbar slot 0). */
    public ItemStack getItemInMainHand() { return orAir(getItem(0)); }
    public void setItemInMainHand(ItemStack item) { setItem(0, item); }

    private static ItemStack orAir(ItemStack i) { return i != null ? i : new ItemStack(Material.AIR); }
}
