// Stand-in for the Citizens plug-in: present and enabled, nothing more.
package host.plugins;

import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {
}
