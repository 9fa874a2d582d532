// Stand-in for the Bukkit API (host server): an inventory. getItem/getContents hand out the held stacks
// themselves (changing them changes the inventory, as Bukkit's mirrors do); setItem stores a copy.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final ItemStack[] items;
    final String title;
    /**
     * Stays 64 because there is no setMaxStackSize here, unlike Bukkit, where a plug-in can change
     * it.
     */
    private int maxStack = 64;

    public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title == null ? type.getDefaultTitle() : title;
    }

    public int getSize() { return this.items.length; }
    public int getMaxStackSize() { return this.maxStack; }
    public InventoryType getType() { return this.type; }
    public ItemStack getItem(int index) { return this.items[index]; }
    public void setItem(int index, ItemStack item) { this.items[index] = item == null || item.getType().isAir() ? null : item.clone(); }
    public ItemStack[] getContents() { return this.items.clone(); }

    /** Slots that addItem and firstEmpty use. */
    protected int storageSize() { return this.items.length; }

    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) if (this.items[i] == null) return i;
        return -1;
    }

    public int first(Material m) {
        for (int i = 0; i < this.items.length; i++) if (this.items[i] != null && this.items[i].getType() == m) return i;
        return -1;
    }

    public boolean contains(Material m) { return first(m) >= 0; }

    public boolean contains(Material m, int amount) {
        int n = 0;
        for (ItemStack i : this.items) if (i != null && i.getType() == m) n += i.getAmount();
        return n >= amount;
    }

    public void clear() { Arrays.fill(this.items, null); }

    /** Fills similar stacks first, then empty slots, up to the stack limits; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            ItemStack item = add[n].clone();
            int max = Math.min(item.getMaxStackSize(), this.maxStack), amount = item.getAmount();
            for (int i = 0; i < storageSize() && amount > 0; i++) {
                if (this.items[i] == null || !this.items[i].isSimilar(item) || this.items[i].getAmount() >= max) continue;
                int put = Math.min(amount, max - this.items[i].getAmount());
                this.items[i].setAmount(this.items[i].getAmount() + put);
                amount -= put;
            }
            for (int i = firstEmpty(); i >= 0 && amount > 0; i = firstEmpty()) {
                ItemStack s = item.clone();
                s.setAmount(Math.min(amount, max));
                this.items[i] = s;
                amount -= s.getAmount();
            }
            if (amount > 0) {
                item.setAmount(amount);
                left.put(n, item);
            }
        }
        return left;
    }
}
