/*
 * Runs one success case per command from nick to workbench and checks the real effect: player
 * state, the plugin's SunUser record or the item in Steve's hand, not just the chat reply. Each
 * test starts with Steve as operator and Alex without permissions. user() goes through the user
 * manager, and hand() re-reads the main-hand item on every call, so it always sees the current
 * meta. Tests grant Alex a permission or restart the host right before the step that needs it.
 */
package su.meltenex.core.cmds.list;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.utils.MetaUtils;

/** One test a command of cmds/list from nick to workbench; Steve is op, Alex is not. */
class NickToWorkbenchCmdsTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve");
    }

    private SunUser user(String name) {
        return plugin().getUserManager().getOrLoadUser(player(name));
    }

    private ItemStack hand() {
        return player("Steve").getInventory().getItemInMainHand();
    }

    @Test
    void nick() {
        // The & colour code is turned into a section-sign code; the reply shows the name without
        // colour.
        assertTrue(runAll("Steve: /nick &cStevie").contains("Your nick is now Stevie."));
        assertEquals("§cStevie", player("Steve").getDisplayName());
        // The same coloured string is both the display name and the nick stored on the user
        // record.
        assertEquals("§cStevie", user("Steve").getCustomNick());
    }

    @Test
    void nophantom() {
        assertTrue(runAll("Steve: /nophantom").contains("Phantoms ignore you: On."));
        assertTrue(user("Steve").isPhantomIgnored());
    }

    @Test
    void playerinfo() throws Exception {
        // The country files of Debian's geoip-database, when installed; the city file has no package.
        for (String f : new String[] {"GeoIP.dat", "GeoIPv6.dat"}) {
            File src = new File("/usr/share/GeoIP", f);
            // Copied into the plugin folder only when present, so the test passes with or without
            // the package.
            if (src.isFile()) Files.copy(src.toPath(), new File(dir, f).toPath());
        }
        // The restart lets the plugin load the GeoIP files just copied.
        restart();
        // Alex joins with the given address; the wait gives one tick before he is moved and
        // queried.
        String out = runAll("join Steve", "join Alex 81.2.69.160", "wait 1", "move Alex 12 70 -7", "Steve: /pinfo Alex");
        assertTrue(out.contains("Player info: Alex") && out.contains("Location: world, 12, 70, -7"), out);
        String country = new File(dir, "GeoIP.dat").isFile() ? "United Kingdom" : "?";
        // With GeoIP.dat present the expected text is "(United Kingdom, ?)", otherwise "(?, ?)";
        // the city part is always "?" because no city file is copied.
        assertTrue(out.contains("IP: 81.2.69.160 (" + country + ", ?)"), out);
    }

    @Test
    void plugins() {
        String out = runAll("Steve: /plugins");
        assertTrue(out.contains("- MeltenexCore v") && out.contains("- Vault v"), out);
    }

    @Test
    void powertool() {
        run("hold Steve STICK", "Steve: /pt add me hi", "Steve: /pt add spawn");
        // Power-tool commands keep their arguments and the order they were added in.
        assertEquals(java.util.Arrays.asList("me hi", "spawn"), MetaUtils.getItemCmds(hand()));
        run("Steve: /pt clear");
        assertTrue(MetaUtils.getItemCmds(hand()).isEmpty());
    }

    @Test
    void repair() {
        run("hold Steve DIAMOND_SWORD");
        // getItemMeta hands back a copy, so the damage only counts once it is set back on the item
        // below.
        ItemMeta meta = hand().getItemMeta();
        ((Damageable) meta).setDamage(300);
        hand().setItemMeta(meta);
        run("Steve: /fix");
        assertEquals(0, ((Damageable) hand().getItemMeta()).getDamage());
    }

    @Test
    void reply() {
        // Alex needs core.cmd.sms to message Steve, which gives Steve someone to answer with /r.
        String out = runAll("perm Alex core.cmd.sms", "Alex: /sms Steve hi", "Steve: /r hello");
        assertTrue(out.contains("[Alex] [Steve -> me] hello"), out);
    }

    @Test
    void seen() {
        assertTrue(runAll("Steve: /seen Alex").contains("Alex is online"));
        // The lookup ignores case: "alex" finds the offline Alex.
        assertTrue(runAll("quit Alex", "Steve: /seen alex").contains("Alex is offline"));
    }

    @Test
    void thunder() {
        assertTrue(runAll("Steve: /smite Alex").contains("Lightning struck Alex!"));
    }

    @Test
    void top() {
        Player p = player("Steve");
        // Steve is placed high above the ground, so /top has to bring him to the height of the
        // highest block in his column.
        run("move Steve 5 150 5", "Steve: /top");
        assertEquals(p.getWorld().getHighestBlockAt(p.getLocation()).getY(), p.getLocation().getY(), 1e-6);
    }

    @Test
    void tpaAndTpaccept() {
        // Moving Alex far away first means a zero distance afterwards can only come from the
        // accepted request.
        run("perm Alex core.cmd.tpaccept", "move Alex 50 70 50");
        assertTrue(runAll("Steve: /tpa Alex").contains("[Alex] Steve asks to teleport to you."));
        run("Alex: /tpaccept");
        assertEquals(0, player("Steve").getLocation().distance(player("Alex").getLocation()), 1e-6);
    }

    @Test
    void tpdeny() {
        run("perm Alex core.cmd.tpdeny", "Steve: /tpa Alex");
        assertTrue(runAll("Alex: /tpdeny Steve").contains("[Steve] [Core] Alex declined your request."));
        // Denying also removes the pending request from Alex's record.
        assertNull(user("Alex").getTeleportRequest());
    }

    @Test
    void tpposThenBack() {
        Location start = player("Steve").getLocation();
        run("Steve: /tppos 10 80 -10");
        assertEquals(0, new Location(start.getWorld(), 10, 80, -10).distance(player("Steve").getLocation()), 1e-6);
        // /tppos records the starting point as the back location, and /back returns there.
        run("Steve: /back");
        assertEquals(0, start.distance(player("Steve").getLocation()), 1e-6);
    }

    @Test
    void unignore() {
        // The ignore is set straight on the record, so only /unignore is under test.
        user("Steve").addIgnoringUser(player("Alex"));
        assertTrue(runAll("Steve: /unignore Alex").contains("You no longer ignore Alex."));
        assertFalse(user("Steve").isIgnoring("Alex"));
    }

    @Test
    void vanish() {
        assertTrue(runAll("Steve: /v").contains("Vanish: On."));
        assertFalse(player("Alex").canSee(player("Steve")));
        // after a restart the plug-in has Steve visible again, and so does Alex's new session
        run("restart", "join Steve", "join Alex");
        assertTrue(player("Alex").canSee(player("Steve")));
    }

    @Test
    void workbench() {
        run("Steve: /wb");
        // The open top inventory must be a crafting table.
        assertEquals(InventoryType.WORKBENCH, player("Steve").getOpenInventory().getTopInventory().getType());
    }
}
