/*
 * Starts and stops the plugin. enable() builds config and messages first, checks the server
 * version and opens data storage. It then creates the user, task, command, listener and module
 * layers, and last the optional hooks and the GeoIP helper. disable() shuts these down roughly in
 * reverse and nulls their fields, and onRel() is just disable() followed by enable(). The static
 * instance is the shared entry point that other code reaches through getInstance(), and the
 * getters return the current managers, so what they return changes across a reload.
 */
package su.meltenex.core;

import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.hooks.external.VaultHook;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.CommandManager;
import su.meltenex.core.data.DataManager;
import su.meltenex.core.data.IDataV2;
import su.meltenex.core.hooks.external.CitizensHook;
import su.meltenex.core.hooks.placeholders.PlaceholderAPIHook;
import su.meltenex.core.listeners.GlobalListener;
import su.meltenex.core.manager.UserManager;
import su.meltenex.core.modules.ModuleManager;
import su.meltenex.core.nms.NMS;
import su.meltenex.core.nms.VersionUtils;
import su.meltenex.core.tasks.JTask;
import su.meltenex.core.tasks.SaveTask;
import su.meltenex.core.tasks.TaskManager;
import su.meltenex.core.utils.geoip.GeoIPLookup;
import su.meltenex.core.utils.geoip.GeoUT;

public class SunLight extends JPlugin {

    /**
     * Public and mutable; getInstance() returns whatever was last stored here, which the
     * constructor sets.
     */
    public static SunLight instance;

    private Config config;
    private Lang lang;
    private VersionUtils versionUtils;
    private DataManager dataManager;
    private UserManager userManager;
    private TaskManager taskManager;
    private CommandManager commandManager;
    private ModuleManager moduleManager;
    private VaultHook vault;
    private CitizensHook citizens;
    private GeoUT geo;

    public SunLight() {
        // Set before anything loads, because several classes read it in their static fields.
        instance = this;
    }

    /**
     * Marked not null, but that only holds once the constructor has run.
     */
    @NotNull
    public static SunLight getInstance() {
        return instance;
    }

    @Override
    public void enable() {
        this.config = new Config(this);
        this.config.setup();
        this.lang = new Lang(this);
        this.lang.setup();

        this.versionUtils = new VersionUtils(this);
        // A failed version check disables the plugin and stops here, before any storage, task or
        // listener exists, which is why disable() guards each field against null.
        if (!this.versionUtils.setup()) {
            this.getPluginManager().disablePlugin(this);
            return;
        }

        this.dataManager = new DataManager(this);
        this.dataManager.setup();
        // If the plugin is no longer enabled after data setup, the rest is skipped, so no user,
        // task or command layer runs without storage.
        if (!this.isEnabled()) return;

        this.userManager = new UserManager(this);
        this.userManager.setup();

        this.taskManager = new TaskManager(this);
        this.taskManager.setup();
        // Registered before start(), whereas registerTask() below starts tasks added later on its
        // own.
        this.taskManager.register(new SaveTask(this));
        this.taskManager.start();

        this.commandManager = new CommandManager(this);
        this.commandManager.setup();

        this.getPluginManager().registerEvents(new GlobalListener(this), this);

        this.moduleManager = new ModuleManager(this);
        this.moduleManager.setup();

        this.vault = new VaultHook(this);
        this.vault.hook();
        this.citizens = new CitizensHook(this);
        this.citizens.hook();
        // The PlaceholderAPI hook is only built when that plugin is present; unlike the Vault and
        // Citizens hooks it is not kept in a field, so disable() does not unhook it.
        if (Hooks.hasPlugin("PlaceholderAPI")) {
            new PlaceholderAPIHook(this, "sunlight").hook();
        }

        this.geo = new GeoUT(this);
        this.geo.setup();
    }

    @Override
    public void disable() {
        if (this.geo != null) this.geo.disable();
        if (this.citizens != null) this.citizens.unhook();
        if (this.vault != null) this.vault.unhook();
        if (this.moduleManager != null) this.moduleManager.shutdown();
        // Drops every event listener registered under this plugin, the GlobalListener included,
        // before commands and tasks shut down.
        HandlerList.unregisterAll(this);
        if (this.commandManager != null) this.commandManager.shutdown();
        if (this.taskManager != null) this.taskManager.shutdown();
        if (this.userManager != null) this.userManager.shutdown();
        // Data is shut down last and only when storage was actually opened, so an early return
        // from enable() does not reach into a missing store.
        if (this.dataManager != null && this.dataManager.getData() != null) this.dataManager.shutdown();
        // Nulling the fields makes getGeo() and getVault() return null until the next enable();
        // config, lang and versionUtils are not nulled and are replaced by the next enable().
        this.geo = null;
        this.citizens = null;
        this.vault = null;
        this.moduleManager = null;
        this.commandManager = null;
        this.taskManager = null;
        this.userManager = null;
        this.dataManager = null;
    }

    /**
     * Reloads everything: the plugin is shut down and started again with the files as they are now.
     */
    public void onRel() {
        this.disable();
        this.enable();
    }

    @NotNull
    public Lang lang() {
        return this.lang;
    }

    public ModuleManager getMM() {
        return this.moduleManager;
    }

    public UserManager getUserManager() {
        return this.userManager;
    }

    public CommandManager getSunCommander() {
        return this.commandManager;
    }

    /**
     * Throws NullPointerException between disable() and enable(), since dataManager is null then.
     */
    public IDataV2 getData() {
        return this.dataManager.getData();
    }

    public NMS getNMS() {
        return this.versionUtils.getNMS();
    }

    @Nullable
    public VaultHook getVault() {
        return this.vault;
    }

    @Nullable
    public GeoIPLookup getGeo() {
        return this.geo == null ? null : this.geo.getGeoIPLookup();
    }

    /**
     * For tasks added after enable(): the task is registered and then started directly, because
     * the task manager's start() has already run.
     */
    public void registerTask(@NotNull JTask task) {
        this.taskManager.register(task);
        task.start();
    }
}
