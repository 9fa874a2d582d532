// Stand-in for the Vault plug-in: on enable it registers an in-memory Permission provider (a player's primary group
// is the last group added to him).
package host.plugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.permission.Permission;

public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Permission.class, new Groups(), this, ServicePriority.Normal);
    }

    private final class Groups extends Permission {
        private final Map<UUID, List<String>> groups = new HashMap<>();

        private List<String> of(Player p) { return this.groups.computeIfAbsent(p.getUniqueId(), k -> new ArrayList<>()); }

        @Override
        public String getPrimaryGroup(Player player) {
            List<String> l = of(player);
            return l.isEmpty() ? null : l.get(l.size() - 1);
        }

        @Override
        public boolean playerAddGroup(Player player, String group) {
            List<String> l = of(player);
            boolean had = l.remove(group);
            l.add(group);
            return !had;
        }
    }
}
