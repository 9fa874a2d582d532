/*
 * Log levels, each paired with the BungeeCord chat colour that color() returns.
 */
package su.meltenex.core.utils.logs;

import net.md_5.bungee.api.ChatColor;

public enum LogType {

    INFO(ChatColor.GREEN),
    WARN(ChatColor.YELLOW),
    ERROR(ChatColor.RED),
    DEBUG(ChatColor.AQUA);

    private ChatColor color;

    LogType(ChatColor color) {
        this.color = color;
    }

    public ChatColor color() {
        return this.color;
    }
}
