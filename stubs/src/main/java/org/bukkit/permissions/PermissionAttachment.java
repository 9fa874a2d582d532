// Stand-in for the Bukkit API (host server): permissions a plug-in grants to (or takes from) a sender.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
    private final Plugin plugin;
    private final CommandSender permissible;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public PermissionAttachment(Plugin plugin, CommandSender permissible) {
        this.plugin = plugin;
        this.permissible = permissible;
    }

    public Plugin getPlugin() { return this.plugin; }
    public CommandSender getPermissible() { return this.permissible; }
    public Map<String, Boolean> getPermissions() { return new LinkedHashMap<>(this.permissions); }
    public void setPermission(String name, boolean value) { this.permissions.put(name.toLowerCase(Locale.ENGLISH), value); }
    public void unsetPermission(String name) { this.permissions.remove(name.toLowerCase(Locale.ENGLISH)); }
    public boolean remove() {
        try {
            this.permissible.removeAttachment(this);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
