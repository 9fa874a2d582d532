/*
 * Provides the MySQL backend for the shared IDataV2 storage layer. It builds the JDBC URL and
 * credentials from Config, opens the connection into the inherited con field, and creates the
 * users, bans and mutes tables. DataManager calls open() before create(), so create() runs on the
 * connection that open() stored.
 */
package su.meltenex.core.data;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;

public class D2MySQL extends IDataV2 {

	/**
	 * Host, database, login and password are read from Config when the object is built. A later
	 * change to Config does not reach this instance.
	 */
	private final String url = "jdbc:mysql://" + Config.ms_host + "/" + Config.ms_base;
	private final String user = Config.ms_login;
	private final String password = Config.ms_pass;
	private static D2MySQL instance = null;
	
	public D2MySQL(SunLight plugin) {
		super(plugin);
	}

	public synchronized static D2MySQL getInstance() throws SQLException {
		if (instance == null) {
			return new D2MySQL(SunLight.getInstance());
		}
		return instance;
	}
	
	@Override
	public void open() {
		try {
			// On failure the message is logged and con is left unchanged; DataManager disables the
			// plugin when there is still no connection.
			con = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			LogUtil.send(plugin, e.getMessage(), LogType.ERROR);
		}
	}

	@Override
	public void create() {
		// The table keys on an auto-increment id, and uuid is a plain column. login is a bigint,
		// and tp_allow, socialspy, nophantom, chestsort and chairs are tinyint(1) flags. nickname
		// is the only nullable column.
		String sql = "CREATE TABLE IF NOT EXISTS suncore_users ("
						 + "`id` int(11) NOT NULL AUTO_INCREMENT, "
						 + "`uuid` char(36) CHARACTER SET utf8 NOT NULL, "
						 + "`login` bigint(64) NOT NULL,"
						 + "`name` varchar(24) CHARACTER SET utf8 NOT NULL, "
						 + "`ip` varchar(24) NOT NULL, "
						 + "`balance` double NOT NULL, "
						 + "`homes` TEXT NOT NULL, "
						 + "`cd_kits` TEXT NOT NULL, "
						 + "`cd_cmd` TEXT NOT NULL, "
						 + "`tp_allow` tinyint(1) NOT NULL, "
						 + "`socialspy` tinyint(1) NOT NULL, "
						 + "`ignorez` TEXT NOT NULL, "
						 + "`nophantom` tinyint(1) NOT NULL, "
						 + "`chestsort` tinyint(1) NOT NULL, "
						 + "`chairs` tinyint(1) NOT NULL, "
						 + "`nickname` varchar(48) CHARACTER SET utf8, "
		  				 + "PRIMARY KEY (`id`));";
		// Each table gets its own try block, so a failure on one is logged and the remaining
		// tables are still attempted.
		con = getConnection();
		try (Statement ps = con.createStatement()) {
			ps.execute(sql);
		} catch (SQLException e) {
			LogUtil.send(plugin, "Unable to create table: &f" + e.getMessage(), LogType.ERROR);
		}
		// Tables created before the nickname column existed get it added here
		if (!hasColumn(TABLE_USERS, "nickname")) {
			String alter = "ALTER TABLE suncore_users ADD nickname varchar(48) CHARACTER SET utf8;";
			exec(alter);
		}
		
		// Bans and mutes share one layout: user name, reason, issuing admin, and created/expired
		// as bigint. Because they key on an auto-increment id, one user name can have several
		// rows.
		sql = "CREATE TABLE IF NOT EXISTS suncore_bans_bans ("
				 + "`id` int(11) NOT NULL AUTO_INCREMENT, "
				 + "`user` varchar(24) CHARACTER SET utf8 NOT NULL, "
				 + "`reason` varchar(128) CHARACTER SET utf8 NOT NULL, "
				 + "`admin` varchar(24) CHARACTER SET utf8 NOT NULL, "
				 + "`created` bigint(64) NOT NULL, "
				 + "`expired` bigint(64) NOT NULL, "
				 + "PRIMARY KEY (`id`));";
		con = getConnection();
		try (Statement ps = con.createStatement()) {
			ps.execute(sql);
		} catch (SQLException e) {
			LogUtil.send(plugin, "Unable to create bans table: &f" + e.getMessage(), LogType.ERROR);
		}
		
		sql = "CREATE TABLE IF NOT EXISTS suncore_bans_mutes ("
				 + "`id` int(11) NOT NULL AUTO_INCREMENT, "
				 + "`user` varchar(24) CHARACTER SET utf8 NOT NULL, "
				 + "`reason` varchar(128) CHARACTER SET utf8 NOT NULL, "
				 + "`admin` varchar(24) CHARACTER SET utf8 NOT NULL, "
				 + "`created` bigint(64) NOT NULL, "
				 + "`expired` bigint(64) NOT NULL, "
				 + "PRIMARY KEY (`id`));";
		con = getConnection();
		try (Statement ps = con.createStatement()) {
			ps.execute(sql);
		} catch (SQLException e) {
			LogUtil.send(plugin, "Unable to create mutes table: &f" + e.getMessage(), LogType.ERROR);
		}
	}
}
