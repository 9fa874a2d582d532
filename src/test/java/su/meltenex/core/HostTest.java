package su.meltenex.core;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import host.ExampleHost;

/**
 * Every test runs against a fresh example host with the plug-in enabled on an empty data folder.
 */
public abstract class HostTest {

    /**
     * JUnit gives each test a new temporary folder.
     */
    @TempDir
    File root;
    /** The plug-in's data folder; the server's worlds go beside it. */
    protected File dir;
    protected ExampleHost host;

    /** Runs before the host starts, e.g. to put files into the data folder. */
    protected void prepare() throws Exception {
    }

    @BeforeEach
    void startHost() throws Exception {
        // The folder name must be the plug-in's data folder name.
        this.dir = new File(this.root, "MeltenexCore");
        this.dir.mkdirs();
        // prepare runs before the host starts, so its files are present when the plug-in enables.
        this.prepare();
        this.host = new ExampleHost(this.dir);
    }

    @AfterEach
    void stopHost() {
        // The host is null if its constructor threw.
        if (this.host != null) this.host.stop();
    }

    /** Runs the host lines and returns what was printed since the last call. */
    public List<String> run(String... lines) {
        for (String line : lines) {
            this.host.run(line);
        }
        // Output is cleared at each call, so assertions only see the lines these commands printed.
        return this.host.output();
    }

    public String runAll(String... lines) {
        // Lines are joined with newlines, so multi-line expectations can be matched with contains.
        return String.join("\n", this.run(lines));
    }

    public Player player(String name) {
        return this.host.server().getPlayerExact(name);
    }

    public SunLight plugin() {
        return SunLight.getInstance();
    }

    public void restart() {
        this.host.restart();
    }

    /** The first column of the first row of a query on the data folder's SQLite database, -1 for none. */
    public int sql(String query) throws Exception {
        // The query reads data.db in the data folder. No row gives -1, and a NULL first column
        // reads as 0.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(this.dir, "data.db"));
                ResultSet rs = c.createStatement().executeQuery(query)) {
            return rs.next() ? rs.getInt(1) : -1;
        }
    }
}
