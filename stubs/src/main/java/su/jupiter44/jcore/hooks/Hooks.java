// Stand-in for the core library's hook helpers: plug-in presence, NPC check, permission group through Vault.
package su.jupiter44.jcore.hooks;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

import net.milkbowl.vault.permission.Permission;

public class Hooks {

    public static boolean hasPlugin(String name) {
        return Bukkit.getPluginManager().getPlugin(name) != null;
    }

    /** NPC plug-ins mark their entities with the metadata "NPC". */
    public static boolean isNPC(Entity entity) {
        return entity.hasMetadata("NPC");
    }

    /** The primary group from Vault's permission provider in lower case, or "" without one. */
    public static String getPermGroup(Player p) {
        if (!hasPlugin("Vault")) return "";
        RegisteredServiceProvider<Permission> rsp = Bukkit.getServicesManager().getRegistration(Permission.class);
        if (rsp == null) return "";
        String group = rsp.getProvider().getPrimaryGroup(p);
        return group == null ? "" : group.toLowerCase();
    }
}
