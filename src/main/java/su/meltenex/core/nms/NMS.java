/*
 * Declares the operations that differ by server version: turning an item into Base64 text and
 * back, where either may answer null, and setting a player's tab-list header and footer.
 */
package su.meltenex.core.nms;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What differs between server versions.
 */
public interface NMS {

    @Nullable
    String toBase64(@NotNull ItemStack item);

    @Nullable
    ItemStack fromBase64(@NotNull String data);

    void sendHeaderFooter(@NotNull Player p, @NotNull String header, @NotNull String footer);
}
