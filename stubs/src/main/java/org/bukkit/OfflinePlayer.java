// Stand-in for the Bukkit API (host server): a player who may be offline (Player implements it).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
    Player getPlayer();
    boolean hasPlayedBefore();
    long getFirstPlayed();
    long getLastPlayed();
    boolean isOp();
    void setOp(boolean value);
}
