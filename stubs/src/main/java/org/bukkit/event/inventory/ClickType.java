// Stand-in for the Bukkit API (host server): how an inventory slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT;

    public boolean isLeftClick() { return this == LEFT; }
    public boolean isRightClick() { return this == RIGHT; }
}
