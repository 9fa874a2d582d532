package su.meltenex.core;

import java.io.File;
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

    @TempDir
    protected File dir;
    protected ExampleHost host;

    /** Runs before the host starts, e.g. to put files into the data folder. */
    protected void prepare() throws Exception {
    }

    @BeforeEach
    void startHost() throws Exception {
        this.prepare();
        this.host = new ExampleHost(this.dir);
    }

    @AfterEach
    void stopHost() {
        this.host.stop();
    }

    /** Runs the host lines and returns what was printed since the last call. */
    protected List<String> run(String... lines) {
        for (String line : lines) {
            this.host.run(line);
        }
        return this.host.output();
    }

    protected String runAll(String... lines) {
        return String.join("\n", this.run(lines));
    }

    protected Player player(String name) {
        return this.host.server().getPlayerExact(name);
    }

    protected SunLight plugin() {
        return SunLight.getInstance();
    }
}
