// Stand-in for the Bukkit API (host server): inventory kinds with default sizes and titles.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"),
    WORKBENCH(10, "Crafting"), CRAFTING(5, "Crafting"), ENCHANTING(2, "Enchanting"),
    PLAYER(41, "Player"), ENDER_CHEST(27, "Ender Chest"),
    ANVIL(3, "Repairing");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() { return this.size; }
    public String getDefaultTitle() { return this.title; }
}
