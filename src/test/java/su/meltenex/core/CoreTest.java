/*
 * Drives the whole plug-in through scripted host lines. It checks the files and SQLite rows
 * written on enable and disable, the /sunlight subcommands and reload, and that a module switched
 * off in config.yml reports OFF after a restart.
 */
package su.meltenex.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The plug-in's start and stop under the host, and /sunlight. */
class CoreTest extends HostTest {

    @Test
    void enablesThenDisableSavesOnlineUsers() throws Exception {
        String out = runAll("join Steve", "perm Steve core.cmd.nophantom", "Steve: /nophantom");
        assertTrue(out.contains("Storage type: SQLite"), out);
        assertTrue(new File(dir, "lang.yml").isFile() && new File(dir, "config.yml").isFile());
        // Steve has already run /nophantom, yet the stored flag is still 0, so the change stays in
        // memory until the plug-in saves online users.
        assertEquals(0, sql("SELECT nophantom FROM suncore_users WHERE name = 'Steve'"));

        host.server().getPluginManager().disablePlugin(host.plugin());
        // Disabling the plug-in writes Steve's toggled flag, which now reads 1.
        assertEquals(1, sql("SELECT nophantom FROM suncore_users WHERE name = 'Steve'"));
        // Once the plug-in is disabled, its commands no longer answer.
        assertTrue(runAll("Steve: /fly").contains("Unknown command"));
    }

    @Test
    void sunlightCommand() {
        run("join Steve", "join Alex", "op Steve");
        String out = runAll("Steve: /sunlight", "Steve: /sl about", "console: core modules", "Steve: /sl dev json");
        assertTrue(out.contains("[Steve] ----- Core help -----") && out.contains("[Steve] [Core] MeltenexCore v1.0.0 by Meltenex"), out);
        assertTrue(out.contains("[console] - Homes v1.0: OK!") && out.contains("[click: /say Yay!]"), out);
        assertTrue(runAll("hold Steve DIAMOND_SWORD", "Steve: /sl dev serial").contains("Serialization successful!"));
        // The serial dev command is expected to leave a second diamond sword in slot 1.
        assertEquals(org.bukkit.Material.DIAMOND_SWORD, player("Steve").getInventory().getItem(1).getType());

        out = runAll("Steve: /sl reload", "Steve: /fly");
        // Flight still toggles after the reload, so commands keep working after /sl reload.
        assertTrue(out.contains("Reloaded!") && out.contains("Flight mode: On"), out);
        assertTrue(runAll("Alex: /sunlight about").contains("You don't have permission"));
    }

    @Test
    void moduleSwitchedOffInConfig() throws Exception {
        Path cfg = new File(dir, "config.yml").toPath();
        // The case-insensitive regex changes only the first "afk: true". The $1 group keeps the
        // key's original spelling.
        Files.writeString(cfg, Files.readString(cfg).replaceFirst("(?i)(afk): true", "$1: false"));
        restart();
        String out = runAll("console: sunlight modules");
        assertTrue(out.contains("- AFK v1.0: OFF.") && out.contains("- Homes v1.0: OK!"), out);
    }
}
