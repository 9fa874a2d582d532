// Stand-in for the Bukkit API (host server): a player who may be offline (Player implements it).
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    Player getPlayer();
    void setOp(boolean value);
}
