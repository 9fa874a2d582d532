// Stand-in for the PlaceholderAPI plug-in: on enable it registers the identifier "player", which fills
// %player_name% with the player's name and leaves every other %player_...% as it is. Only that: the
// shipped settings use no other placeholder.
package host.plugins;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import me.clip.placeholderapi.external.EZPlaceholderHook;

public class PlaceholderAPI extends JavaPlugin {
    @Override
    public void onEnable() {
        new EZPlaceholderHook(this, "player") {
            @Override
            public String onPlaceholderRequest(Player p, String params) {
                return params.equals("name") ? p.getName() : null;
            }
        }.hook();
    }
}
