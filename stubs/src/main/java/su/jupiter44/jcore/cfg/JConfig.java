// Stand-in for the core library's main config: config.yml of the data folder, copied from the plug-in's resources when missing.
package su.jupiter44.jcore.cfg;

import java.io.File;

import su.jupiter44.jcore.JPlugin;

public abstract class JConfig {

    protected JPlugin plugin;
    protected JYML cfg;

    public JConfig(JPlugin plugin) {
        this.plugin = plugin;
    }

    /** Loads config.yml, lets updateConfig() add missing keys, saves, then calls load(). */
    public void setup() {
        File file = new File(this.plugin.getDataFolder(), "config.yml");
        ConfigManager.copyResource(this.plugin, "config.yml", file);
        this.cfg = new JYML(file);
        this.updateConfig();
        this.cfg.save();
        this.load();
    }

    protected void updateConfig() {
    }

    public abstract void load();
}
