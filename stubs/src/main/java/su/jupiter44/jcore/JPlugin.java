// Stand-in for the core library's plug-in base: a JavaPlugin with a config manager and enable()/disable().
package su.jupiter44.jcore;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import su.jupiter44.jcore.cfg.ConfigManager;

public abstract class JPlugin extends JavaPlugin {

    private ConfigManager configManager;

    @Override
    public void onEnable() {
        this.configManager = new ConfigManager(this);
        this.enable();
    }

    @Override
    public void onDisable() {
        this.disable();
    }

    protected abstract void enable();

    protected abstract void disable();

    public ConfigManager getCM() {
        return this.configManager;
    }

    public PluginManager getPluginManager() {
        return this.getServer().getPluginManager();
    }
}
