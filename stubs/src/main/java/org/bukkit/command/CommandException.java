// Stand-in for the Bukkit API (host server): a command failed with an exception.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String msg, Throwable cause) { super(msg, cause); }
}
