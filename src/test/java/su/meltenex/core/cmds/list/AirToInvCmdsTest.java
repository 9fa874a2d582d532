/*
 * Each test drives one command through scripted host lines and then asserts on the resulting
 * Bukkit state or the plug-in's user record. A failure therefore points at the command's actual
 * effect, not just its message.
 */
package su.meltenex.core.cmds.list;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;
import su.meltenex.core.cfg.Config;

/** One test a command of AirCmd..InvCmd; Steve is op, Alex is not. */
class AirToInvCmdsTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve");
    }

    /**
     * The top inventory is the view a command opened, such as an anvil or another player's armor.
     */
    private Inventory top(String name) {
        return player(name).getOpenInventory().getTopInventory();
    }

    @Test
    void air() {
        player("Alex").setRemainingAir(0);
        assertTrue(runAll("Steve: /air Alex").contains("Refilled the air of Alex"));
        assertEquals(player("Alex").getMaximumAir(), player("Alex").getRemainingAir());
    }

    @Test
    void anvil() {
        run("Steve: /anvil");
        assertEquals(InventoryType.ANVIL, top("Steve").getType());
    }

    @Test
    void armorIsWrittenBackOnClose() {
        player("Alex").getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        run("Steve: /armor Alex");
        // Slot 0 of the armor view shows the helmet.
        assertEquals(Material.IRON_HELMET, top("Steve").getItem(0).getType());
        top("Steve").setItem(0, null);
        // Slot 3 of the view holds boots. getArmorContents lists boots first, so armor[0] is the
        // boots and armor[3] the helmet.
        top("Steve").setItem(3, new ItemStack(Material.DIAMOND_BOOTS));
        // Alex's armor is expected to change only when Steve closes the view.
        player("Steve").closeInventory();
        ItemStack[] armor = player("Alex").getInventory().getArmorContents();
        assertEquals(Material.DIAMOND_BOOTS, armor[0].getType());
        // An emptied slot may read back as either null or air.
        assertTrue(armor[3] == null || armor[3].getType() == Material.AIR);
    }

    @Test
    void backToDeathSpot() {
        // With no recorded location, /back has nothing to return to.
        assertTrue(runAll("Steve: /back").contains("No location to return to."));
        run("move Steve 30 4 30", "die Steve", "respawn Steve");
        assertTrue(runAll("Steve: /back").contains("Teleported back."));
        // A delta of 1 tolerates small drift between the death spot and the return point.
        assertEquals(30, player("Steve").getLocation().getX(), 1);
    }

    @Test
    void broadcast() {
        List<String> out = run("console: broadcast Hello &aall");
        // The expected line has no colour code, so "&a" must not reach Alex as literal text.
        assertTrue(out.contains("[Alex] [Broadcast] Hello all"), out.toString());
    }

    @Test
    void burn() {
        run("Steve: /burn Alex 5");
        // Five seconds at 20 ticks a second gives 100 fire ticks.
        assertEquals(100, player("Alex").getFireTicks());
    }

    @Test
    void clearchatSparesBypass() {
        run("join Bob", "perm Alex core.bypass.clearchat");
        List<String> out = run("Steve: /cc");
        // Bob, without the bypass, gets 101 lines; Alex, holding core.bypass.clearchat, gets a
        // single line.
        assertEquals(101, out.stream().filter(s -> s.startsWith("[Bob]")).count());
        assertEquals(1, out.stream().filter(s -> s.startsWith("[Alex]")).count());
    }

    @Test
    void clearinv() {
        run("hold Alex DIAMOND 5", "Steve: /ci Alex");
        assertFalse(player("Alex").getInventory().contains(Material.DIAMOND));
    }

    @Test
    void exp() {
        run("Steve: /exp set 10 Alex", "Steve: /xp give 5 Alex");
        // Setting 10 and then giving 5 yields level 15. Both /exp and /xp reach the same command.
        assertEquals(15, player("Alex").getLevel());
        run("Steve: /exp take 20 Alex");
        // Taking 20 from level 15 stops at 0 and does not go negative.
        assertTrue(runAll("Steve: /exp Alex").contains("Alex has level 0."));
    }

    @Test
    void gamemodeKeepsControl() {
        run("Steve: /gm 1 Alex");
        assertEquals(GameMode.CREATIVE, player("Alex").getGameMode());
        // Setting the static flag mid-test turns on the allowed-mode check. Alex is then granted
        // the command permission, so the refusal comes from the check, not from a missing
        // permission.
        Config.gm_control = true;
        run("perm Alex core.cmd.gamemode");
        assertTrue(runAll("Alex: /gm sp").contains("This game mode is not allowed!"));
        assertEquals(GameMode.CREATIVE, player("Alex").getGameMode());
    }

    @Test
    void give() {
        run("Steve: /give Alex diamond 70");
        Inventory inv = player("Alex").getInventory();
        // 70 is more than one 64-item stack, so the items must be split across slots, and exactly
        // 70 must arrive.
        assertTrue(inv.contains(Material.DIAMOND, 70) && !inv.contains(Material.DIAMOND, 71));
    }

    @Test
    void godRefusedInGodWorlds() {
        assertTrue(runAll("Steve: /god").contains("God mode: On"));
        assertTrue(plugin().getUserManager().getOrLoadUser(player("Steve")).isGodMode());
        Player alex = player("Alex");
        // world_nether is expected to be a world where god mode is refused.
        alex.teleport(new Location(host.server().getWorld("world_nether"), 0, 64, 0));
        assertTrue(runAll("Steve: /god 1 Alex").contains("God mode is not allowed in this world!"));
        // The refusal leaves Alex's flag off.
        assertFalse(plugin().getUserManager().getOrLoadUser(alex).isGodMode());
    }

    @Test
    void hat() {
        run("hold Steve GLASS", "Steve: /hat");
        assertEquals(Material.GLASS, player("Steve").getInventory().getHelmet().getType());
    }

    @Test
    void heal() {
        Player alex = player("Alex");
        alex.setHealth(5);
        alex.setFoodLevel(2);
        alex.setFireTicks(100);
        run("Steve: /heal Alex");
        assertEquals(20, alex.getHealth());
        assertEquals(20, alex.getFoodLevel());
        assertEquals(0, alex.getFireTicks());
    }

    @Test
    void ignore() {
        assertTrue(runAll("Steve: /ignore Alex").contains("You now ignore Alex."));
        assertTrue(runAll("Steve: /ignore Alex").contains("You already ignore Alex."));
        assertTrue(plugin().getUserManager().getOrLoadUser(player("Steve")).isIgnoring("Alex"));
    }

    @Test
    void inv() {
        run("Steve: /invsee Alex");
        // /invsee opens Alex's own inventory object, not a copy.
        assertSame(player("Alex").getInventory(), top("Steve"));
    }
}
