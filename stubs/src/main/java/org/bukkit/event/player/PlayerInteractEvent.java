// Stand-in for the Bukkit API (host server): a player clicks with or without an item.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final ItemStack item;
    private Result useClickedBlock, useItemInHand = Result.DEFAULT;

    /**
     * The action and clicked face are dropped here, whereas Bukkit keeps them for getAction and
     * getBlockFace.
     */
    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
        super(who);
        this.item = item;
        this.useClickedBlock = clickedBlock == null ? Result.DENY : Result.ALLOW;
    }

    public ItemStack getItem() { return this.item; }
    public Result useItemInHand() { return this.useItemInHand; }
    @Override
    public boolean isCancelled() { return this.useClickedBlock == Result.DENY; }

    @Override
    public void setCancelled(boolean cancel) {
        this.useClickedBlock = cancel ? Result.DENY : this.useClickedBlock == Result.DENY ? Result.DEFAULT : this.useClickedBlock;
        this.useItemInHand = cancel ? Result.DENY : this.useItemInHand == Result.DENY ? Result.DEFAULT : this.useItemInHand;
    }
}
