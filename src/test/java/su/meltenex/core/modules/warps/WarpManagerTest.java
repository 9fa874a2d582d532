/*
 * Checks the warps module end to end through the example host: setting, using and deleting warps,
 * and their survival over restarts. It checks the refusals for unsafe spots, warp limits and
 * excluded worlds, and the list both as a menu and in chat. It also covers the per-warp commands,
 * a cost paid through the Vault economy and the editor menu. The warp helper reads live Warp
 * objects from the module, so tests can check fields that chat output does not show.
 */
package su.meltenex.core.modules.warps;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;
import su.meltenex.core.modules.warps.WarpManager.Warp;

/** One test a feature of the warps module. Steve sets player warps, Admin (op) server warps. */
class WarpManagerTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "join Admin", "op Admin", "perm Steve core.cmd.setwarp", "perm Alex core.cmd.warp");
    }

    private Warp warp(String id) {
        // Gives null for an id with no warp, which the editor test relies on after deleting one.
        return plugin().getMM().getModule(WarpManager.class).getWarpById(id);
    }

    @Test
    void setTeleportDelete() {
        run("move Steve 7 4 7", "Steve: /setwarp shop", "move Alex 50 4 50");
        String out = runAll("Alex: /warp shop");
        assertTrue(out.contains("[Alex] Welcome, Alex!"), out);
        // Alex was moved to x 50 first, so block x 7 shows that he reached the warp.
        assertEquals(7, player("Alex").getLocation().getBlockX());
        run("move Alex 50 4 50");
        assertTrue(runAll("Admin: /warp shop Alex").contains("[Admin] [Core] Alex sent to shop."));
        assertEquals(7, player("Alex").getLocation().getBlockX());
        host.restart();
        run("join Admin", "join Alex");
        // The owner is checked after a restart, so it must come back from the saved warp.
        assertEquals("Steve", warp("shop").getOwner());
        assertTrue(runAll("Admin: /delwarp shop").contains("Warp shop deleted."));
        host.restart();
        run("join Alex");
        assertTrue(runAll("Alex: /warp shop").contains("[Alex] [Core] No warp shop."));
    }

    @Test
    void refusals() {
        run("move Admin 5 30 5", "Admin: /setwarp sky");
        // Admin stood at y 30 when setting sky; the test expects that spot to count as unsafe and
        // Alex to stay at block x 0.
        assertTrue(runAll("Alex: /warp sky").contains("[Alex] [Core] This warp is unsafe!"));
        assertEquals(0, player("Alex").getLocation().getBlockX());
        run("group Steve vip", "Steve: /setwarp a");
        // In the vip group Steve's first warp is accepted and his second refused.
        assertTrue(runAll("Steve: /setwarp b").contains("You can't set more warps!"));
        run("move Alex 3 4 3 world_the_end", "perm Alex core.cmd.setwarp");
        assertTrue(runAll("Alex: /setwarp c").contains("Warps can't be set in this world!"));
    }

    @Test
    void listGuiAndChat() throws Exception {
        run("Steve: /setwarp shop", "Admin: /setwarp hub", "Alex: /warp");
        String out = runAll("show Alex", "click Alex 11", "show Alex", "click Alex 30", "click Alex 15", "show Alex");
        assertTrue(out.contains("\"Player warps\" [Warps: 1]") && out.contains("\"Server warps\" [Warps: 1]"), out);
        assertTrue(out.contains("10: COMPASS x1 \"shop\" [Owner: Steve |") && out.contains("10: COMPASS x1 \"hub\" [Owner: Admin |"), out);
        assertTrue(runAll("click Alex 10").contains("[Alex] [Core] Teleporting to hub..."));
        File f = new File(dir, "modules/warps/settings.yml");
        // Plain text replace; the restart that follows makes the module read the changed setting.
        Files.writeString(f.toPath(), Files.readString(f.toPath()).replace("use-gui: true", "use-gui: false"));
        host.restart();
        run("join Alex");
        out = runAll("Alex: /warp");
        // With the menu off, /warp lists the warps in chat, each line with a clickable teleport to
        // /warp and its id.
        assertTrue(out.contains("[Alex] - shop (shop) [Teleport]  [click: /warp shop]") && out.contains("- hub (hub)"), out);
    }

    @Test
    void setwarpCommands() {
        run("perm Steve core.cmd.setwarpname", "perm Steve core.cmd.setwarpdesc", "perm Steve core.cmd.setwarpicon",
                "perm Steve core.cmd.setwarpwelcome", "Steve: /setwarp shop", "Admin: /setwarp hub");
        String out = runAll("Steve: /setwarpname shop &aShop", "Steve: /setwarpdesc shop Buy *cthings/nCheap",
                "Steve: /setwarpicon shop emerald", "Steve: /setwarpwelcome shop &bHi %player%", "Steve: /setwarpname hub X");
        // Colour codes are stripped from output, so &aShop is reported as Shop; the last line
        // shows that Steve may not rename Admin's hub.
        assertTrue(out.contains("changed from shop to Shop.") && out.endsWith("[Steve] [MeltenexCore] You don't have permission to do that!"), out);
        out = runAll("Alex: /warp", "click Alex 11", "show Alex", "Alex: /warp shop");
        // The test expects /n to split the description into two lore lines and *c not to appear in
        // the text.
        assertTrue(out.contains("10: EMERALD x1 \"Shop\" [Buy things | Cheap | Owner: Steve"), out);
        assertTrue(out.contains("[Alex] [Core] Teleporting to Shop...\n[Alex] Hi Alex"), out);
    }

    @Test
    void costThroughVault() {
        run("Steve: /setwarp shop", "Admin: /warp editor shop", "click Admin 14", "Admin: 30", "console: eco give Alex 100");
        assertTrue(runAll("Alex: /warp shop").contains("[Alex] [Core] Teleporting to shop..."));
        assertEquals(70, plugin().getVault().getBalance(player("Alex")));
        run("console: eco take Alex 60");
        // Worked numbers: 100 given minus the 30 paid leaves 70, and taking 60 leaves 10, which is
        // less than the cost of 30.
        assertTrue(runAll("Alex: /warp shop").contains("This warp costs 30.0, you have 10.0."));
    }

    @Test
    void editor() {
        run("Steve: /setwarp shop", "Admin: /warp editor", "click Admin 10");
        // The chat answers after each click are what the asserts below expect: cost 25 (abc comes
        // first and is not a number), owner Alex, name, lore and welcome text; slots 16 and 22
        // leave both flags true.
        run("click Admin 14", "Admin: abc", "Admin: 25", "click Admin 15", "Admin: Alex", "click Admin 10", "Admin: &cBazaar",
                "click Admin 11", "Admin: Line one", "click Admin 12", "Admin: &eHi", "click Admin 16", "click Admin 22");
        Warp w = warp("shop");
        assertEquals(25, w.getCost());
        assertEquals("Alex", w.getOwner());
        assertEquals("\u00a7cBazaar", w.getName());
        assertEquals("[\u00a7fLine one]", w.getIcon().getItemMeta().getLore().toString());
        assertEquals("\u00a7eHi", w.getWelcomeMsg());
        assertTrue(w.isPerm() && w.isAdmin());
        // Right clicks on the cost, welcome and lore slots reset them to 0, empty text and no
        // lore.
        run("click Admin 14 right", "click Admin 12 right", "click Admin 11 right");
        assertEquals(0, w.getCost());
        assertEquals("", w.getWelcomeMsg());
        assertFalse(w.getIcon().getItemMeta().hasLore());
        run("cursor Admin DIAMOND", "click Admin 13");
        assertEquals(Material.DIAMOND, w.getIcon().getType());
        // These three clicks are expected to delete the warp, and with it the file that holds it.
        run("click Admin 27", "click Admin 10", "click Admin 35");
        assertNull(warp("shop"));
        assertFalse(new File(dir, "modules/warps/warps/shop.yml").exists());
    }
}
