// Stand-in for the PlaceholderAPI plug-in: present and enabled, nothing more.
package host.plugins;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {
}
