// Stand-in for the Bukkit API (host server): the server console (an operator; messages print as "[console] ...").
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.permissions.PermissionAttachment;

public class ConsoleCommandSender implements CommandSender {
    private final CraftServer server;
    private final List<PermissionAttachment> attachments = new ArrayList<>();

    public ConsoleCommandSender(CraftServer server) { this.server = server; }

    @Override
    public void sendMessage(String message) { this.server.print("console", message); }
    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public boolean hasPermission(String name) {
        Boolean v = value(name);
        return v == null || v;
    }

    private Boolean value(String name) {
        Boolean v = null;
        for (PermissionAttachment a : this.attachments) v = a.getPermissions().getOrDefault(name.toLowerCase(Locale.ENGLISH), v);
        return v;
    }
}
