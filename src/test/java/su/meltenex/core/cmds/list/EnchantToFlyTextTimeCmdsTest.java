/*
 * Writes a custom text file into the data folder before the host starts, then checks each
 * command's effect on Bukkit state or on its output. The text file is served as a command named
 * after the file, with the space dropped.
 */
package su.meltenex.core.cmds.list;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** One test a command of cmds/list: enchant, enchanting, enderchest, ext, feed, fly, custom text, time. */
class EnchantToFlyTextTimeCmdsTest extends HostTest {

    @Override
    protected void prepare() throws Exception {
        File f = new File(this.dir, "custom_text/server rules.txt");
        f.getParentFile().mkdirs();
        // The file covers both colour-code stripping and the %player% placeholder, which becomes
        // the reader's name.
        Files.writeString(f.toPath(), "&aBe nice, %player%!\nNo griefing.");
    }

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve");
    }

    @Test
    void enchant() {
        // Level 7 is above sharpness's vanilla maximum of 5, so the command must accept levels
        // beyond that maximum.
        run("hold Steve DIAMOND_SWORD", "Steve: /enchant SHARPNESS 7");
        Enchantment sharp = Enchantment.getByKey(NamespacedKey.minecraft("sharpness"));
        // The enchantment is looked up by its namespaced key.
        assertEquals(7, player("Steve").getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(sharp));
    }

    @Test
    void enchanting() {
        run("Steve: /etable");
        assertEquals(InventoryType.ENCHANTING, player("Steve").getOpenInventory().getTopInventory().getType());
    }

    @Test
    void enderchest() {
        player("Alex").getEnderChest().addItem(new ItemStack(Material.EMERALD));
        run("Steve: /ec Alex");
        // The opened view must be Alex's own ender chest object.
        assertSame(player("Alex").getEnderChest(), player("Steve").getOpenInventory().getTopInventory());
    }

    @Test
    void ext() {
        player("Alex").setFireTicks(200);
        assertTrue(runAll("Steve: /ext Alex").contains("Extinguished Alex"));
        assertEquals(0, player("Alex").getFireTicks());
    }

    @Test
    void feed() {
        player("Alex").setFoodLevel(3);
        run("Steve: /feed Alex");
        assertEquals(20, player("Alex").getFoodLevel());
    }

    @Test
    void fly() {
        assertTrue(runAll("Steve: /fly").contains("Flight mode: On"));
        assertTrue(player("Steve").getAllowFlight());
    }

    @Test
    void customText() {
        String out = runAll("Steve: /serverrules", "Alex: /serverrules");
        assertTrue(out.contains("[Steve] Be nice, Steve!\n[Steve] No griefing."), out);
        // Alex lacks permission for this text, so he gets the Core-prefixed refusal.
        assertTrue(out.contains("[Alex] [Core] You don't have permission to do that!"), out);
    }

    @Test
    void time() {
        Player p = player("Steve");
        run("Steve: /night");
        // /night sets the time to 13000. /day from the console must name a world, and it sets that
        // world to 1000.
        assertEquals(13000, p.getWorld().getTime());
        assertTrue(runAll("console: day world_nether").contains("Time in world_nether set to day."));
        assertEquals(1000, host.server().getWorld("world_nether").getTime());
    }
}
