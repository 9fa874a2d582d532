/*
 * Base for plugin features that load their own settings file, start only when their EModule is
 * enabled, listen to events and own repeating tasks. enable loads and saves settings, runs setup,
 * and activates the module only if setup did not set failed; disable undoes registration, stops
 * the tasks and runs shutdown only for an active module.
 */
package su.meltenex.core.modules;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.cfg.MyConfig;
import su.meltenex.core.SunLight;
import su.meltenex.core.tasks.JTask;

/**
 * A module: its settings are /modules/&lt;id&gt;/settings.yml in the data folder, it runs only when
 * enabled in config.yml, and it listens to events while it is active.
 */
public abstract class QModule implements Listener {

    protected SunLight plugin;
    protected MyConfig cfg;
    /**
     * Set by a subclass during setup to stop enable from registering listeners or marking the
     * module active.
     */
    protected boolean failed;
    private boolean active;
    /**
     * Tasks started through registerTask, stopped and forgotten by disable.
     */
    private List<JTask> tasks = new ArrayList<>();

    public QModule(@NotNull SunLight plugin) {
        this.plugin = plugin;
    }

    @NotNull
    public abstract EModule type();

    @NotNull
    public abstract String name();

    @NotNull
    public abstract String version();

    public abstract void updateCfg();

    public abstract void setup();

    public abstract void shutdown();

    /**
     * A disabled type returns before any file is touched, so its cfg stays null.
     */
    public void enable() {
        if (!this.type().isEnabled()) return;
        // Reset on each enable, so a failure from an earlier attempt does not block a retry.
        this.failed = false;
        this.cfg = new MyConfig(this.plugin, this.getFolder(), "settings.yml");
        // The module can fill its settings before the file is saved, then setup reads them.
        this.updateCfg();
        this.cfg.save();
        this.setup();
        // A failed setup leaves the module inactive and unregistered, so disable later does
        // nothing for it.
        if (this.failed) return;
        this.plugin.getPluginManager().registerEvents(this, this.plugin);
        this.active = true;
    }

    /**
     * Clearing active first makes a second call a no-op; listeners and tasks are removed before
     * the subclass shutdown.
     */
    public void disable() {
        if (!this.active) return;
        this.active = false;
        HandlerList.unregisterAll(this);
        for (JTask task : this.tasks) {
            task.stop();
        }
        this.tasks.clear();
        this.shutdown();
    }

    /**
     * Derived from the enum name, so ENTITY_LIMIT gives "entity_limit" and the folder
     * "/modules/entity_limit".
     */
    @NotNull
    public String getId() {
        return this.type().name().toLowerCase();
    }

    /**
     * The module's folder relative to the data folder, e.g. "/modules/warps".
     */
    @NotNull
    public String getFolder() {
        return "/modules/" + this.getId();
    }

    /**
     * The data folder's path string with the module folder appended, e.g.
     * "plugins/X/modules/warps" when the data folder is plugins/X.
     */
    @NotNull
    public String getFullPath() {
        return this.plugin.getDataFolder() + this.getFolder();
    }

    /**
     * Only valid after enable has created cfg.
     */
    @NotNull
    public JYML getJYML() {
        return this.cfg.getConfig();
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * The task starts immediately and is stopped when the module is disabled.
     */
    public void registerTask(@NotNull JTask task) {
        this.tasks.add(task);
        task.start();
    }
}
