/*
 * Chooses the storage backend named in Config.storage, then opens it, creates its tables and runs
 * its purge(). It keeps the resulting IDataV2 for callers of getData() until shutdown() closes it
 * and drops the reference.
 */
package su.meltenex.core.data;

import java.sql.SQLException;

import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;

public class DataManager {

	private SunLight plugin;
	private IDataV2 data;
	
	public DataManager(SunLight plugin) {
		this.plugin = plugin;
	}
	
	public void setup() {
		final DataType type = Config.storage;
		switch (type) {
			case MYSQL:{
				// If getting the backend throws, the plugin is disabled and setup() returns before
				// open, create or purge runs.
				try {
					this.data = D2MySQL.getInstance();
				} catch (SQLException e) {
					LogUtil.send(plugin, "Unable to connect to " + type.getName() + "!", LogType.ERROR);
					LogUtil.send(plugin, e.getMessage(), LogType.ERROR);
					plugin.getPluginManager().disablePlugin(plugin);
					return;
				}
				break;}
			case SQLITE:{
				try {
					this.data = D2SQLite.getInstance();
				} catch (SQLException e) {
					LogUtil.send(plugin, "Unable to connect to " + type.getName() + "!", LogType.ERROR);
					LogUtil.send(plugin, e.getMessage(), LogType.ERROR);
					plugin.getPluginManager().disablePlugin(plugin);
					return;
				}
				break;}
			default:{
				break;}
		}
		LogUtil.send(plugin, "Storage type: &f" + type.getName(), LogType.INFO);
		// Order matters: create() needs the open connection, and purge() needs the tables to
		// exist. Without a connection the plugin is disabled before either runs.
		data.open();
		if (data.con == null) {
			LogUtil.send(plugin, "Unable to connect to " + type.getName() + "!", LogType.ERROR);
			plugin.getPluginManager().disablePlugin(plugin);
			return;
		}
		data.create();
		data.purge();
	}
	
	public void shutdown() {
		// shutdown() relies on setup() having assigned data. After it runs, getData() returns
		// null.
		data.close();
		data = null;
	}
	
	public synchronized IDataV2 getData() {
		return data;
	}
}
