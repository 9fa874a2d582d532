// Stand-in for the Bukkit API (host server): a human entity (inventories, open view, cursor, game mode).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Inventory enderChest = new Inventory(this, InventoryType.ENDER_CHEST, 27, null);
    private final InventoryView defaultView;
    private InventoryView view;
    private ItemStack cursor;
    protected GameMode gameMode = GameMode.SURVIVAL;

    public HumanEntity(EntityType type, Location loc, String name) {
        super(type, loc);
        this.name = name;
        this.defaultView = new InventoryView(new Inventory(this, InventoryType.CRAFTING, 5, null), this.inventory, this);
        this.view = this.defaultView;
    }

    @Override
    public String getName() { return this.name; }
    public PlayerInventory getInventory() { return this.inventory; }
    public Inventory getEnderChest() { return this.enderChest; }
    public InventoryView getOpenInventory() { return this.view; }
    public GameMode getGameMode() { return this.gameMode; }

    /** Closes the open view first; a cancelled InventoryOpenEvent opens nothing (null). */
    public InventoryView openInventory(Inventory inv) {
        if (this.view != this.defaultView) closeInventory();
        InventoryView v = new InventoryView(inv, this.inventory, this);
        InventoryOpenEvent e = new InventoryOpenEvent(v);
        server().getPluginManager().callEvent(e);
        if (e.isCancelled()) return null;
        this.view = v;
        return v;
    }

    public InventoryView openWorkbench(Location loc, boolean force) { return openBlock(loc, force, Material.CRAFTING_TABLE, InventoryType.WORKBENCH); }
    public InventoryView openEnchanting(Location loc, boolean force) { return openBlock(loc, force, Material.ENCHANTING_TABLE, InventoryType.ENCHANTING); }

    private InventoryView openBlock(Location loc, boolean force, Material block, InventoryType type) {
        if (!force && (loc == null ? getLocation() : loc).getBlock().getType() != block) return null;
        return openInventory(server().createInventory(this, type));
    }

    /** Fires InventoryCloseEvent for an open (non-default) view; the cursor item goes back to the inventory. */
    public void closeInventory() {
        if (this.view == this.defaultView) return;
        InventoryView v = this.view;
        server().getPluginManager().callEvent(new InventoryCloseEvent(v));
        if (this.view == v) this.view = this.defaultView;
        // The cursor item goes back into the inventory and only what does not fit is dropped,
        // whereas closing a view on the server drops the whole cursor item into the world.
        if (this.cursor != null) {
            for (ItemStack left : this.inventory.addItem(this.cursor).values()) getWorld().dropItem(getLocation(), left);
            this.cursor = null;
        }
    }

    public ItemStack getItemOnCursor() { return this.cursor == null ? new ItemStack(Material.AIR) : this.cursor; }

    public void setItemOnCursor(ItemStack item) { this.cursor = item == null || item.getType().isAir() ? null : item.clone(); }
}
