/*
 * Checks that user data survives in the plugin's storage: flags, balance, nick and cooldowns after
 * a restart, the periodic auto-save, the purge of stale users, a closed connection and an
 * unreachable MySQL server. Before the host starts, config() rewrites the bundled config.yml by
 * plain text replacement. prepare() uses it to save every minute and to switch purging on.
 * userSurvivesRestart is static so that a test class with another storage config can repeat the
 * same steps.
 */
package su.meltenex.core.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;
import su.meltenex.core.manager.objects.SunUser;

/** A user's data survives a restart; auto-save and purge. */
public class StorageTest extends HostTest {

    /** config.yml with some lines replaced. */
    public static void config(File dir, String... pairs) throws Exception {
        // pairs holds old and new texts in turn, so its length must be even or pairs[i + 1]
        // throws; every occurrence is replaced, and a text that is not found changes nothing.
        String cfg = new String(StorageTest.class.getResourceAsStream("/config.yml").readAllBytes());
        for (int i = 0; i < pairs.length; i += 2) cfg = cfg.replace(pairs[i], pairs[i + 1]);
        Files.writeString(new File(dir, "config.yml").toPath(), cfg);
    }

    @Override
    protected void prepare() throws Exception {
        // The newline and indentation are part of the searched text, so only the "enabled: false"
        // followed by "days" is switched on, not any other enabled key.
        config(dir, "auto-save: 15", "auto-save: 1", "enabled: false\n    days", "enabled: true\n    days");
    }

    /** The same steps serve the MySQL test. */
    public static void userSurvivesRestart(HostTest t, String name) {
        // Alex gets core.cmd.heal so that his /heal leaves a cooldown to be saved.
        t.runAll("join " + name, "join Alex", "op " + name, "perm Alex core.cmd.heal");
        t.runAll(name + ": /nophantom", name + ": /ignore Alex", name + ": /socialspy", name + ": /tptoggle", name + ": /nick Nicky", "Alex: /heal");
        // The balance is set on the record directly, not through a command.
        t.plugin().getUserManager().getOrLoadUser(t.player(name)).setBalance(42);
        t.restart();
        t.runAll("join " + name, "join Alex");
        SunUser u = t.plugin().getUserManager().getOrLoadUser(t.player(name));
        // /tptoggle turned teleports off, so the reloaded user must have them disallowed.
        assertTrue(u.isPhantomIgnored() && u.isIgnoring("Alex") && u.isSocialSpying() && !u.isTeleportAllowed());
        assertEquals(42, u.getBalance());
        assertEquals("Nicky", t.player(name).getDisplayName());
        // Cooldowns are stored under the command name and must come back after the restart.
        assertTrue(t.plugin().getUserManager().getOrLoadUser(t.player("Alex")).getCommandCooldowns().containsKey("heal"));
    }

    @Test
    void sqliteKeepsUserAcrossRestart() {
        userSurvivesRestart(this, "Steve");
    }

    @Test
    void autoSaveThenPurge() throws Exception {
        // The first save runs 10 ticks after the start, then one every minute.
        run("join Steve", "join Alex", "perm Steve core.cmd.nophantom", "wait 20", "Steve: /nophantom", "wait 1185");
        // After 20 + 1185 = 1205 ticks only the save at tick 10 has run (the next is due at 10 +
        // 1200 = 1210), so the stored flag is still 0.
        assertEquals(0, sql("SELECT nophantom FROM suncore_users WHERE name = 'Steve'"));
        run("wait 10");
        // Ten more ticks pass tick 1210, so the minute save has written the flag.
        assertEquals(1, sql("SELECT nophantom FROM suncore_users WHERE name = 'Steve'"));

        // 61L days in milliseconds is 5,270,400,000, which needs the long suffix to avoid int
        // overflow; the purge on the next start then removes Steve but keeps Alex.
        plugin().getUserManager().getOrLoadUser(player("Steve")).setLastLogin(System.currentTimeMillis() - 61L * 24 * 3600 * 1000);
        restart();
        assertEquals(0, sql("SELECT COUNT(*) FROM suncore_users WHERE name = 'Steve'"));
        assertEquals(1, sql("SELECT COUNT(*) FROM suncore_users WHERE name = 'Alex'"));
    }

    @Test
    void lostConnectionReopensUnreachableMysqlDisables() throws Exception {
        run("join Steve", "quit Steve");
        restart();
        // With the connection closed, /seen must still find the stored Steve, so the data layer
        // has to reopen.
        plugin().getData().close();
        assertTrue(runAll("console: seen Steve").contains("Steve is offline"));

        // Port 1 on localhost gives a MySQL server that cannot be reached, and the plugin is
        // expected to disable itself at start.
        config(dir, "type: sqlite", "type: mysql", "host: localhost:3306", "host: localhost:1");
        restart();
        assertFalse(plugin().isEnabled());
    }
}
