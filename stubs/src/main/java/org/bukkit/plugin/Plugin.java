// Stand-in for the Bukkit API (host server): a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    String getName();
    PluginDescriptionFile getDescription();
    File getDataFolder();
    Server getServer();
    boolean isEnabled();
    Logger getLogger();
    InputStream getResource(String filename);
    void saveResource(String resourcePath, boolean replace);
    void onLoad();
    void onEnable();
    void onDisable();
}
