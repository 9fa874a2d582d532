// Stand-in for the core library's file-backed object: one YAML file per object, named by its id.
package su.jupiter44.jcore.manager;

import java.io.File;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;

public abstract class LoadableItem {

    // Private on purpose: inner subclasses (e.g. a manager's Warp) keep seeing their outer plugin field.
    private final JPlugin plugin;
    protected String id;
    private final File file;

    /** folder is relative to the data folder, e.g. "/modules/warps/warps/"; the file is folder + id + ".yml". */
    public LoadableItem(JPlugin plugin, String id, String folder) {
        this.plugin = plugin;
        this.id = id;
        this.file = new File(plugin.getDataFolder() + folder + (folder.endsWith("/") ? "" : "/") + id + ".yml");
    }

    public LoadableItem(JPlugin plugin, JYML cfg) {
        this.plugin = plugin;
        this.file = cfg.getFile();
        String name = this.file.getName();
        this.id = name.endsWith(".yml") ? name.substring(0, name.length() - 4) : name;
    }

    public String getId() {
        return this.id;
    }

    public File getFile() {
        return this.file;
    }

    /** Writes this object through save(JYML) into its file, keeping keys it does not write. */
    public void save() {
        JYML cfg = new JYML(this.file);
        this.save(cfg);
        if (!cfg.save()) LogUtil.send(this.plugin, "Unable to save &f" + this.file.getName(), LogType.ERROR);
    }

    protected abstract void save(JYML cfg);
}
