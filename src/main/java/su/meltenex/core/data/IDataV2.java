/*
 * Abstract SQL storage for player profiles and for bans and mutes; subclasses supply create() and
 * open(). Each query method first fetches the shared connection through getConnection(), which
 * reopens it when needed. It then runs one statement and logs any SQLException instead of
 * rethrowing, so a failure shows up as an empty or partial list, null or false. User rows keep
 * homes, cooldowns and the ignore list as JSON text through one static Gson instance. Bans and
 * mutes use two tables of the same shape, chosen by the table name passed to shared private
 * helpers.
 */
package su.meltenex.core.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.data.objects.HomeDeserializer;
import su.meltenex.core.data.objects.HomeSerializer;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.bans.objects.IPunishment;
import su.meltenex.core.modules.homes.HomeManager;

public abstract class IDataV2 {

    protected SunLight plugin;
    protected static final String TABLE_USERS = "suncore_users";
    protected static final String BANS_BANS = "suncore_bans_bans";
    protected static final String BANS_MUTES = "suncore_bans_mutes";

    /**
     * Every query method reassigns this field from getConnection(). getConnection() returns the
     * field as it stands after calling open(), so open() has to assign it for queries to get a
     * live connection.
     */
    protected Connection con;

    /**
     * Both the serializer and the deserializer are registered for SunHome, so the homes map
     * written by save() and add() can be read back by getUserFromSet(). Pretty printing means the
     * stored JSON spans several lines.
     */
    private static Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(HomeManager.SunHome.class, new HomeDeserializer())
            .registerTypeAdapter(HomeManager.SunHome.class, new HomeSerializer())
            .create();

    /**
     * The plugin reference is used only as the source for LogUtil messages in this class.
     */
    public IDataV2(SunLight plugin) {
        this.plugin = plugin;
    }

    public abstract void create();
    public abstract void open();

    /**
     * Reopens when the connection is null or reports closed. If isClosed() itself throws, it
     * reopens anyway rather than passing the error on.
     */
    public Connection getConnection() {
        try {
            if (con == null || con.isClosed())
                this.open();
        } catch (SQLException ex) {
            this.open();
        }
        return con;
    }

    public void close() {
        try { if (con != null) con.close(); } catch (SQLException ignored) {}
    }

    /**
     * Runs the statement as written, with no parameters bound. On failure it logs the message
     * together with the full query text.
     */
    public void exec(String query) {
        this.con = getConnection();
        try (PreparedStatement ps = con.prepareStatement(query)) {
            ps.executeUpdate();
        } catch (SQLException ex) {
            LogUtil.send(plugin, "SQL Error: &f"+ ex.getMessage() +" &7for query &f"+ query, LogType.ERROR);
        }
    }

    // Runs an update with the given values bound to the query placeholders in order
    private void execUpdate(String query, Object... params) {
        this.con = getConnection();
        try (PreparedStatement ps = con.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC placeholder indices start at 1, so params[0] binds to the first ? and the
                // arguments must follow the placeholders' order exactly. setObject lets the driver
                // map the Java type of each boxed Long, Double, Integer, Boolean or String.
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        } catch (SQLException ex) {
            LogUtil.send(plugin, "SQL Error: &f"+ ex.getMessage() +" &7for query &f"+ query, LogType.ERROR);
        }
    }

    /**
     * Reads column names from the result-set metadata of a SELECT over the whole table. The match
     * is case-sensitive String.equals, and any SQL error is logged and reported as false.
     */
    protected boolean hasColumn(String tableName, String columnName) {
        this.con = getConnection();
        String query = "SELECT * FROM "+ tableName;
        try (
                Statement ps = con.createStatement()
        ) {
            ResultSet rs = ps.executeQuery(query);
            ResultSetMetaData metaData = rs.getMetaData();
            int columns = metaData.getColumnCount();
            for (int x = 1; x <= columns; x++) {
                if (columnName.equals(metaData.getColumnName(x))) {
                    return true;
                }
            }
        } catch (SQLException ex) {
            LogUtil.send(plugin, "Unable to check column: &f"+ ex.getMessage(), LogType.ERROR);
        }
        return false;
    }

    /**
     * Совершает очистку БД от игроков, которые долгое время не заходили на сервер
     */
    public void purge() {
        if (!Config.data_purge)
            return;

        // Only users whose whole-day inactivity reaches Config.data_purge_days are deleted, and
        // the count goes into the info log.
        int purged = 0;
        for (SunUser user : this.getUsers()) {
            long ms = user.getLastLogin();
            long now = System.currentTimeMillis();
            long totalMs = now - ms;
            // Integer division truncates to whole days. For example, 36 hours gives 129,600,000 /
            // 86,400,000 = 1 day. The divisor 86,400,000 fits in an int, so it does not overflow.
            int days = (int) (totalMs / (1000 * 60 * 60 * 24));
            if (days >= Config.data_purge_days) {
                // The user list is fully loaded by getUsers() before the loop, so deleting rows
                // here does not disturb the iteration. Each deletion is its own statement.
                del(user.getUUID());
                purged++;
            }
        }
        LogUtil.send(plugin, "Data purge: Purged &f"+ purged +" &7inactive users.", LogType.INFO);
    }

    /*
        USERS
     */
    @SuppressWarnings("serial")
    protected SunUser getUserFromSet(ResultSet rs) throws SQLException {
        // Columns are read by name, so every user table must have all of these columns. Boolean
        // flags come back through getBoolean, which reads the 1/0 values that save() writes as
        // true/false.
        String uuid = rs.getString("uuid");
        String name = rs.getString("name");
        long login = rs.getLong("login");
        String ip = rs.getString("ip");
        String nick = rs.getString("nickname");
        double bal = rs.getDouble("balance");

        // Gson returns null when the column value is null, so homes, cooldown maps and the ignore
        // set may be null in the resulting SunUser.
        Map<String, HomeManager.SunHome> homes = gson.fromJson(rs.getString("homes"), new TypeToken<Map<String, HomeManager.SunHome>>() {}.getType());
        Map<String, Long> cd_kits = gson.fromJson(rs.getString("cd_kits"), new TypeToken<Map<String, Long>>() {}.getType());
        Map<String, Long> cd_cmd = gson.fromJson(rs.getString("cd_cmd"), new TypeToken<Map<String, Long>>() {}.getType());

        boolean tp_allow = rs.getBoolean("tp_allow");
        boolean spy = rs.getBoolean("socialspy");
        Set<String> ignore = gson.fromJson(rs.getString("ignorez"), new TypeToken<Set<String>>() {}.getType());
        boolean noph = rs.getBoolean("nophantom");
        boolean sort = rs.getBoolean("chestsort");
        boolean chairs = rs.getBoolean("chairs");

        return new SunUser(uuid,
                name,
                login, ip,
                nick,
                bal,
                homes,
                cd_kits,
                cd_cmd,
                tp_allow,
                spy,
                ignore,
                noph,
                sort,
                chairs);
    }

    /**
     * If reading fails partway through, the rows already converted are still returned, so an error
     * can yield a partial list instead of an empty one.
     */
    public List<SunUser> getUsers() {
        List<SunUser> list = new ArrayList<>();
        this.con = getConnection();
        try (Statement ps = con.createStatement()) {
            final String query = "SELECT * FROM "+ TABLE_USERS;
            ResultSet rs = ps.executeQuery(query);
            while (rs.next()) {
                list.add(getUserFromSet(rs));
            }
        } catch (SQLException ex) {
            LogUtil.send(plugin, "Unable to get all users from the database: &f"+ ex.getMessage(), LogType.ERROR);
        }
        return list;
    }

    /**
     * Keyed by name, so if two rows share a name, the row read later overwrites the earlier
     * balance.
     */
    public Map<String, Double> getUserBalance() {
        Map<String, Double> map = new HashMap<>();
        final String query = "SELECT `name`, `balance` FROM "+ TABLE_USERS;
        this.con = getConnection();
        try (Statement ps = con.createStatement()) {
            ResultSet rs = ps.executeQuery(query);
            while (rs.next()) {
                String name = rs.getString("name");
                double d = rs.getDouble("balance");
                map.put(name, d);
            }
        } catch (SQLException ex) {
            LogUtil.send(plugin, "Unable to get user balances: &f"+ ex.getMessage(), LogType.ERROR);
        }
        return map;
    }

    /**
     * The flag only chooses which column the value is compared against. Only the first matching
     * row is converted, and null means no row was found or the query failed.
     */
    public SunUser getUser(String val, boolean isUuid) {
        String query;
        if (isUuid)
            query = "SELECT * FROM "+ TABLE_USERS +" WHERE `uuid` = ?";
        else
            query = "SELECT * FROM "+ TABLE_USERS +" WHERE `name` = ?";

        this.con = getConnection();
        try (PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, val);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return getUserFromSet(rs);
            }
        } catch (SQLException ex) {
            LogUtil.send(plugin, "Unable to get user: &f"+ ex.getMessage(), LogType.ERROR);
        }
        return null;
    }

    /**
     * Loads and converts the full user row just to test for its presence. A query error therefore
     * counts as not existing.
     */
    public boolean isExists(String val, boolean isUuid) {
        if (getUser(val, isUuid) != null)
            return true;
        else
            return false;
    }

    /**
     * UPDATE only: it never writes the name and changes nothing if no row has this uuid, so add()
     * must have created the row first.
     */
    public void save(SunUser user) {
        final String uuid = user.getUUID();
        long login = user.getLastLogin();
        String ip = user.getIp();
        String nick = user.getCustomNick();
        double bal = user.getBalance();

        String homes = gson.toJson(user.getHomes());
        String cd_kit = gson.toJson(user.getKitCooldowns());
        String cd_cmd = gson.toJson(user.getCommandCooldowns());

        // Flags are stored as 1/0 ints here, while add() binds Booleans. Both read back through
        // getBoolean.
        int tp_allow = user.isTeleportAllowed() ? 1 : 0;
        final int spy = user.isSocialSpying() ? 1 : 0;
        String ignore = gson.toJson(user.getIgnoreList());
        final int noph = user.isPhantomIgnored() ? 1 : 0;
        final int sort = user.isChestSorting() ? 1 : 0;
        final int chairs = user.isChairs() ? 1 : 0;

        String query = "UPDATE "+ TABLE_USERS +" SET " +
                "`login` = ?, " +
                "`ip` = ?, " +
                "`nickname` = ?, " +
                "`balance` = ?" +
                ", `homes` = ?, " +
                "`cd_kits` = ?, " +
                "`cd_cmd` = ?" +
                ", `tp_allow` = ?, " +
                "`socialspy` = ?, " +
                "`ignorez` = ?" +
                ", `nophantom` = ?, " +
                "`chestsort` = ?, " +
                "`chairs` = ?" +
                " WHERE `uuid` = ?";

        // The 14 values match the 13 SET placeholders in order, then the uuid for WHERE.
        // String.valueOf turns a null ip or nickname into the text "null" rather than SQL NULL.
        execUpdate(query, login, String.valueOf(ip), String.valueOf(nick), bal, homes, cd_kit, cd_cmd,
                tp_allow, spy, ignore, noph, sort, chairs, String.valueOf(uuid));
    }

    /**
     * Does nothing when a row with this uuid already exists, so calling it again never duplicates
     * or overwrites a user.
     */
    public void add(SunUser user) {
        if (isExists(user.getUUID(), true))
            return;

        String uid = String.valueOf(user.getUUID());
        String name = String.valueOf(user.getName());
        // The stored login time is the moment of insertion, not the value of user.getLastLogin().
        long date = System.currentTimeMillis();
        String ip = String.valueOf(user.getIp());
        String nick = String.valueOf(user.getCustomNick());
        final double bal = user.getBalance();

        String homes = gson.toJson(user.getHomes());
        String cd_kit = gson.toJson(user.getKitCooldowns());
        String cd_cmd = gson.toJson(user.getCommandCooldowns());

        boolean tp_allow = user.isTeleportAllowed();
        boolean spy = user.isSocialSpying();
        String ignore = gson.toJson(user.getIgnoreList());
        boolean noph = user.isPhantomIgnored();
        boolean sort = user.isChestSorting();
        boolean chairs = user.isChairs();

        String query = "INSERT INTO "+ TABLE_USERS +"(" +
                "`uuid`, `name`, `login`, `ip`, `nickname`, `balance`, " +
                "`homes`, `cd_kits`, `cd_cmd`, `tp_allow`, `socialspy`, `ignorez`, `nophantom`, " +
                "`chestsort`, `chairs`" +
                ") " +
                "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // Fifteen values for the fifteen columns, in the same order as the column list.
        execUpdate(query, uid, name, date, ip, nick, bal,
                homes, cd_kit, cd_cmd, tp_allow, spy, ignore, noph,
                sort, chairs);
    }

    /**
     * A null uuid becomes the string "null", so it matches no real row.
     */
    public void del(String uuid) {
        String query = "DELETE FROM "+ TABLE_USERS +" WHERE `uuid` = ?";
        this.execUpdate(query, String.valueOf(uuid));
    }

    /*
        PUNISHMENTS
     */

    protected IPunishment getPunishFromSet(ResultSet rs) throws SQLException {
        // Shared by bans and mutes because both tables have the same five columns.
        String user = rs.getString("user");
        String reason = rs.getString("reason");
        String admin = rs.getString("admin");
        long created = rs.getLong("created");
        long expired = rs.getLong("expired");
        return new IPunishment(user, reason, admin, created, expired);
    }

    /**
     * @return Список всех банов
     */
    public List<IPunishment> getBans() {
        return getPunishments(BANS_BANS);
    }

    /**
     * @return Список всех мутов
     */
    public List<IPunishment> getMutes() {
        return getPunishments(BANS_MUTES);
    }

    /**
     * The table name is concatenated into the SQL, so only the two class constants are passed. As
     * with getUsers(), an error partway through returns the rows read so far.
     */
    private List<IPunishment> getPunishments(String table) {
        List<IPunishment> list = new ArrayList<>();
        con = getConnection();
        try (Statement ps = con.createStatement()) {
            String query = "SELECT * FROM " + table;
            ResultSet rs = ps.executeQuery(query);
            while (rs.next()) {
                list.add(getPunishFromSet(rs));
            }
        } catch (SQLException ex) {
            LogUtil.send(plugin, "Unable to get punishments from the database: &f"+ ex.getMessage(), LogType.ERROR);
        }
        return list;
    }

    public IPunishment getBan(String user) {
        return getPunishment(user, BANS_BANS);
    }

    public IPunishment getMute(String user) {
        return getPunishment(user, BANS_MUTES);
    }

    private IPunishment getPunishment(String user, String table) {
        // The key is lowercased before binding, so with case-sensitive comparison only rows whose
        // user was stored in lowercase match. A null user throws here, before any query runs.
        user = user.toLowerCase();
        String query = "SELECT * FROM "+ table +" WHERE `user` = ?";

        con = getConnection();
        try (PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, user);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return getPunishFromSet(rs);
            }
        } catch (SQLException ex) {
            LogUtil.send(plugin, "Unable to get punishment: &f"+ ex.getMessage(), LogType.ERROR);
        }
        return null;
    }

    public void saveBan(IPunishment p) {
        savePunishment(p, BANS_BANS);
    }

    public void saveMute(IPunishment p) {
        savePunishment(p, BANS_MUTES);
    }

    private void savePunishment(IPunishment p, String table) {
        // Expired punishments are not saved
        if (p.isExpired())
            return;

        String user = String.valueOf(p.getUser());
        String reason = String.valueOf(p.getReason());
        String admin = String.valueOf(p.getAdmin());
        long created = p.getCreatedTime();
        long expired = p.getExpiredTime();

        // Keyed on user and updating user to the same value. If no row exists for this user,
        // nothing is written; addPunishment() is what inserts.
        String query = "UPDATE "+ table +" SET " +
                "`user` = ?, " +
                "`reason` = ?, " +
                "`admin` = ?" +
                ", `created` = ?, " +
                "`expired` = ?" +
                " WHERE `user` = ?";

        // The user value is bound twice, once for SET and once for WHERE, giving six parameters
        // for five fields.
        execUpdate(query, user, reason, admin, created, expired, user);
    }

    public void addBan(IPunishment p) {
        addPunishment(p, BANS_BANS);
    }

    public void addMute(IPunishment p) {
        addPunishment(p, BANS_MUTES);
    }

    private void addPunishment(IPunishment p, String table) {
        // Replace any existing punishment for this user
        delPunishment(p, table);

        String user = String.valueOf(p.getUser());
        String reason = String.valueOf(p.getReason());
        String admin = String.valueOf(p.getAdmin());
        long created = p.getCreatedTime();
        long expired = p.getExpiredTime();

        String query = "INSERT INTO "+ table + "(" +
                "`user`, `reason`, `admin`, `created`, `expired`) " +
                "VALUES(?, ?, ?, ?, ?)";

        execUpdate(query, user, reason, admin, created, expired);
    }

    public void delBan(IPunishment p) {
        delPunishment(p, BANS_BANS);
    }

    public void delMute(IPunishment p) {
        delPunishment(p, BANS_MUTES);
    }

    /**
     * Removes all rows whose user equals p.getUser(), using the value as given without
     * lowercasing.
     */
    private void delPunishment(IPunishment p, String table) {
        String query = "DELETE FROM "+ table +" WHERE `user` = ?";
        execUpdate(query, String.valueOf(p.getUser()));
    }
}
