// Stand-in for the ProtocolLib plug-in: present and enabled, nothing more.
package host.plugins;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLib extends JavaPlugin {
}
