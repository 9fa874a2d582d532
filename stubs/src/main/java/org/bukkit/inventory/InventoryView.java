// Stand-in for the Bukkit API (host server): an open window: a top inventory over the player's inventory,
// addressed by raw slots (top first, then the player's storage rows and hotbar).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {
    private final Inventory top, bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() { return this.top; }
    public HumanEntity getPlayer() { return this.player; }
    public InventoryType getType() { return this.top.getType(); }
    public String getTitle() { return this.top.title; }
    public ItemStack getCursor() { return this.player.getItemOnCursor(); }

    /** The slot number within the top or bottom inventory for a raw slot. */
    public int convertSlot(int raw) {
        int i = raw - this.top.getSize();
        if (i < 0) return raw;
        if (getType() == InventoryType.CRAFTING) return i < 4 ? 39 - i : i < 31 ? i + 5 : i < 40 ? i - 31 : 40;
        return i < 27 ? i + 9 : i - 27;
    }

    private Inventory inventory(int raw) { return raw < this.top.getSize() ? this.top : this.bottom; }

    public ItemStack getItem(int raw) { return raw < 0 ? null : inventory(raw).getItem(convertSlot(raw)); }

    /**
     * Negative slots ignored; Bukkit drops the item at the player for the outside slot.
     */
    public void setItem(int raw, ItemStack item) { if (raw >= 0) inventory(raw).setItem(convertSlot(raw), item); }
}
