// Stand-in for the Bukkit API (host server): someone who runs commands and receives messages.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public interface CommandSender {
    void sendMessage(String message);
    void sendMessage(String[] messages);
    Server getServer();
    String getName();
    boolean isOp();
    void setOp(boolean value);
    /** Set by an attachment (or the host's "perm" line). */
    boolean isPermissionSet(String name);
    /** An operator has every permission not set to false; others only those set to true. */
    boolean hasPermission(String name);
    PermissionAttachment addAttachment(Plugin plugin);
    void removeAttachment(PermissionAttachment attachment);
}
