// Stand-in for the core library's extra config file: dataFolder + folder + "/" + file, copied from the resource folder/file when missing.
package su.jupiter44.jcore.cfg;

import java.io.File;

import su.jupiter44.jcore.JPlugin;

public class MyConfig {

    private final File file;
    private JYML config;

    /** folder is relative to the data folder, e.g. "/modules/tab"; the resource is "modules/tab/" + file. */
    public MyConfig(JPlugin plugin, String folder, String file) {
        this.file = new File(plugin.getDataFolder() + folder + "/" + file);
        String resource = (folder + "/" + file).replaceAll("/+", "/").replaceFirst("^/", "");
        ConfigManager.copyResource(plugin, resource, this.file);
        this.reload();
    }

    public JYML getConfig() {
        return this.config;
    }

    public void save() {
        this.config.save();
    }

    public void reload() {
        this.config = new JYML(this.file);
    }
}
