// Stand-in for the Bukkit API (host server): the server console (an operator; messages print as "[console] ...").
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class ConsoleCommandSender implements CommandSender {
    private final CraftServer server;
    private final List<PermissionAttachment> attachments = new ArrayList<>();

    public ConsoleCommandSender(CraftServer server) { this.server = server; }

    @Override
    public void sendMessage(String message) { this.server.print("console", message); }
    @Override
    public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
    @Override
    public Server getServer() { return this.server; }
    @Override
    public String getName() { return "CONSOLE"; }
    @Override
    public boolean isOp() { return true; }
    @Override
    public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
    @Override
    public boolean isPermissionSet(String name) { return value(name) != null; }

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

    @Override
    public PermissionAttachment addAttachment(Plugin plugin) {
        PermissionAttachment a = new PermissionAttachment(plugin, this);
        this.attachments.add(a);
        return a;
    }

    @Override
    public void removeAttachment(PermissionAttachment attachment) {
        if (!this.attachments.remove(attachment)) throw new IllegalArgumentException("Given attachment is not part of Permissible object " + this);
    }
}
