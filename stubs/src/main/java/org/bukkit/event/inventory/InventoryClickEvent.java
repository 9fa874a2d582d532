// Stand-in for the Bukkit API (host server): a click in an open inventory view (raw slot numbering of the view).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return this.cancel; }
    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final ClickType click;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
        super(view);
        this.rawSlot = slot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() { return this.transaction.getPlayer(); }
    public int getRawSlot() { return this.rawSlot; }
    public boolean isLeftClick() { return this.click.isLeftClick(); }
    public boolean isRightClick() { return this.click.isRightClick(); }

    /**
     * This always reads the view at the raw slot, whereas Bukkit returns a separately held item
     * for clicks outside the window.
     */
    public ItemStack getCurrentItem() { return this.transaction.getItem(this.rawSlot); }
    public ItemStack getCursor() { return this.transaction.getCursor(); }
}
