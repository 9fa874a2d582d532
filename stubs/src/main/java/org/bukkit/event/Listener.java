// Stand-in for the Bukkit API (host server): a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
