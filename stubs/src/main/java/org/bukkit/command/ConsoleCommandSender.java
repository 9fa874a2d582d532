// Stand-in for the Bukkit API (host server): the server console (an operator; messages print as "[console] ...").
package org.bukkit.command;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;

public class ConsoleCommandSender implements CommandSender {
    private final CraftServer server;

    public ConsoleCommandSender(CraftServer server) { this.server = server; }

    @Override
    public void sendMessage(String message) { this.server.print("console", message); }
    @Override
    public String getName() { return "CONSOLE"; }

    /** The console is an operator: it has every permission. */
    @Override
    public boolean hasPermission(String name) { return true; }
}
