/*
 * Provides the SQLite backend for IDataV2, keeping everything in data.db inside the plugin's data
 * folder. The constructor registers the SQLite JDBC driver, open() fills the inherited con field,
 * and create() builds the users, bans and mutes tables.
 */
package su.meltenex.core.data;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.sqlite.JDBC;

import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;

public class D2SQLite extends IDataV2 {

	private static D2SQLite instance = null;
	
	public synchronized static D2SQLite getInstance() throws SQLException {
		if (instance == null) {
			return new D2SQLite(SunLight.getInstance());
		}
		return instance;
	}

	/**
	 * Registering the driver here, before open() runs, lets DriverManager resolve the jdbc:sqlite:
	 * URL. A registration failure reaches the caller as an SQLException.
	 */
	private D2SQLite(SunLight plugin) throws SQLException {
		super(plugin);
		DriverManager.registerDriver(new JDBC());
	}

	@Override
	public void open() {
		try {
			// The path is built from the absolute data folder path, so the database file does not
			// depend on the server's working directory.
			con = DriverManager.getConnection("jdbc:sqlite:" + plugin.getDataFolder().getAbsolutePath() + "/data.db");
		} catch (SQLException e) {
			LogUtil.send(plugin, e.getMessage(), LogType.ERROR);
		}
	}

	@Override
	public void create() {
		// Users are keyed by uuid, so each player has at most one row.
		String sql = "CREATE TABLE IF NOT EXISTS suncore_users ( "
						 + "uuid TEXT NOT NULL,\t"
						 + "name TEXT NOT NULL, "
						 + "login BIGINT NOT NULL, "
						 + "ip TEXT NOT NULL, "
						 + "balance REAL NOT NULL, "
						 + "homes TEXT NOT NULL, "
						 + "cd_kits TEXT NOT NULL, "
						 + "cd_cmd TEXT NOT NULL, "
						 + "tp_allow INTEGER NOT NULL, "
						 + "socialspy INTEGER NOT NULL, "
						 + "ignorez TEXT NOT NULL, "
						 + "nophantom INTEGER NOT NULL, "
						 + "chestsort INTEGER NOT NULL, "
						 + "chairs INTEGER NOT NULL, "
						 + "nickname TEXT, "
						 + "PRIMARY KEY (uuid));";
		con = getConnection();
		try (Statement ps = con.createStatement()) {
			ps.execute(sql);
		} catch (SQLException e) {
			LogUtil.send(plugin, "Unable to create table: &f" + e.getMessage(), LogType.ERROR);
		}
		// Tables created before the nickname column existed get it added here
		if (!hasColumn(TABLE_USERS, "nickname")) {
			String alter = "ALTER TABLE suncore_users ADD nickname TEXT;";
			exec(alter);
		}
		
		// Unlike the MySQL layout, bans key on the user name, so a second ban row for the same
		// name would break the primary key.
		sql = "CREATE TABLE IF NOT EXISTS suncore_bans_bans ( "
				+ "user TEXT NOT NULL,\t"
				+ "reason TEXT NOT NULL,\t"
				+ "admin TEXT NOT NULL, "
				+ "created BIGINT NOT NULL, "
				+ "expired BIGINT NOT NULL, "
				+ "PRIMARY KEY (user));";
		exec(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS suncore_bans_mutes ( "
				+ "user TEXT NOT NULL,\t"
				+ "reason TEXT NOT NULL,\t"
				+ "admin TEXT NOT NULL, "
				+ "created BIGINT NOT NULL, "
				+ "expired BIGINT NOT NULL, "
				+ "PRIMARY KEY (user));";
		exec(sql);
	}
}
