// Stand-in for the Bukkit API (host server): block faces / directions.
package org.bukkit.block;

public enum BlockFace {
    SELF
}
