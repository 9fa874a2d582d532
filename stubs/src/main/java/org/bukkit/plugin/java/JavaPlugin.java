// Stand-in for the Bukkit API (host server): the base of a plug-in; its fields are set by the server when it loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private boolean isEnabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;

    /**
     * Bukkit's constructor throws unless a plug-in class loader loaded the class; this one checks
     * nothing.
     */
    public JavaPlugin() {}

    public final Server getServer() { return this.server; }
    @Override
    public final PluginDescriptionFile getDescription() { return this.description; }
    public final File getDataFolder() { return this.dataFolder; }
    @Override
    public final String getName() { return this.description.getName(); }
    @Override
    public final boolean isEnabled() { return this.isEnabled; }

    protected final void setEnabled(boolean enabled) {
        if (this.isEnabled == enabled) return;
        this.isEnabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    /** Lines go to the console as "[Name] message". */
    @Override
    public Logger getLogger() {
        if (this.logger == null) {
            this.logger = Logger.getAnonymousLogger();
            this.logger.setUseParentHandlers(false);
            this.logger.addHandler(new Handler() {
                @Override
                public void publish(LogRecord r) {
                    // The record's level and parameters are dropped here, where Bukkit's plug-in
                    // logger hands records on to the server's logger.
                    JavaPlugin.this.server.getConsoleSender().sendMessage("[" + getName() + "] " + r.getMessage());
                    if (r.getThrown() != null) r.getThrown().printStackTrace();
                }

                @Override
                public void flush() {}

                @Override
                public void close() {}
            });
        }
        return this.logger;
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}

    @Override
    public String toString() { return this.description.getFullName(); }
}
