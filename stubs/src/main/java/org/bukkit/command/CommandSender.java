// Stand-in for the Bukkit API (host server): someone who runs commands and receives messages.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    /** An operator has every permission not set to false; others only those set to true. */
    boolean hasPermission(String name);
}
