/*
 * Each test runs one command through the host and checks the item meta, entities, positions or
 * user records it changes. Helpers read the main-hand item, count entities of one type in a world,
 * and measure the distance between two players.
 */
package su.meltenex.core.cmds.list;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** One test a command of ItemloreCmd..TptoggleCmd; Steve is op, Alex is not. */
class ItemloreToTptoggleCmdsTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve");
    }

    private ItemStack hand(String name) {
        return player(name).getInventory().getItemInMainHand();
    }

    private long count(World w, EntityType type) {
        return w.getEntities().stream().filter(e -> e.getType() == type).count();
    }

    private double dist(String a, String b) {
        return player(a).getLocation().distance(player(b).getLocation());
    }

    @Test
    void itemname() {
        run("hold Steve DIAMOND_SWORD", "Steve: /itemname &bBlade of Dawn");
        // &b is stored as the section-sign colour code in the display name.
        assertEquals("§bBlade of Dawn", hand("Steve").getItemMeta().getDisplayName());
    }

    @Test
    void itemlore() {
        run("hold Steve STICK", "Steve: /lore add one", "Steve: /lore add two", "Steve: /lore set 1 &aONE", "Steve: /lore del 2");
        assertEquals(Arrays.asList("§aONE"), hand("Steve").getItemMeta().getLore());
    }

    @Test
    void listByGroup() {
        String out = runAll("group Steve vip", "Steve: /list");
        // The maximum after the slash is not fixed, so only the online count is matched.
        assertTrue(out.contains("Online: 2/"), out);
        // Steve in group vip is listed under a VIP heading, and Alex falls under Players.
        assertTrue(out.contains("[Steve] VIP: Steve") && out.contains("[Steve] Players: Alex"), out);
    }

    @Test
    void me() {
        assertTrue(runAll("Steve: /me waves").contains("[Alex] * Steve waves"));
    }

    @Test
    void mobkillSparesFarAndNamed() {
        World w = player("Steve").getWorld();
        Location l = player("Steve").getLocation();
        w.spawnEntity(l, EntityType.PIG);
        w.spawnEntity(l, EntityType.ZOMBIE);
        w.spawnEntity(l, EntityType.COW).setCustomName("Bessie");
        w.spawnEntity(l.clone().add(100, 0, 0), EntityType.PIG);
        // Radius 20 covers the near pig and the zombie. The named cow is spared and the pig 100
        // blocks away is out of range, so 2 die.
        assertTrue(runAll("Steve: /mobkill 20").contains("Killed 2 mobs."));
        assertEquals(1, count(w, EntityType.PIG));
        assertEquals(0, count(w, EntityType.ZOMBIE));
        assertEquals(1, count(w, EntityType.COW));
    }

    @Test
    void more() {
        run("hold Steve DIRT 3", "Steve: /more");
        // /more raises the held stack of 3 to 64.
        assertEquals(64, hand("Steve").getAmount());
    }

    @Test
    void near() {
        run("join Bob", "move Steve 0 70 0", "move Alex 10 70 0", "move Bob 500 70 0");
        String out = runAll("Steve: /near");
        // Alex at 10 blocks is listed as "10m", and Bob at 500 blocks is beyond range.
        assertTrue(out.contains("Alex (10m)") && !out.contains("Bob"), out);
    }

    @Test
    void skullOfAnOfflinePlayer() {
        // Alex quits first, so the skull owner must come from an offline player.
        run("quit Alex", "Steve: /skull Alex");
        ItemStack head = Arrays.stream(player("Steve").getInventory().getContents())
                .filter(i -> i != null && i.getType() == Material.PLAYER_HEAD).findFirst().get();
        assertEquals("Alex", ((SkullMeta) head.getItemMeta()).getOwner());
    }

    @Test
    void smsReachesSpyNotIgnorer() {
        run("join Bob", "join Carl", "perm Bob core.cmd.socialspy", "Bob: /socialspy");
        // Carl's ignore entry is set directly on his user record, bypassing /ignore.
        plugin().getUserManager().getOrLoadUser(player("Carl")).addIgnoringUser(player("Steve"));
        List<String> out = run("Steve: /sms Alex hi there", "Steve: /msg Carl hi");
        assertTrue(out.contains("[Alex] [Steve -> me] hi there"), out.toString());
        assertTrue(out.contains("[Steve] [me -> Alex] hi there"), out.toString());
        assertTrue(out.contains("[Bob] [Spy] Steve -> Alex: hi there"), out.toString());
        assertTrue(out.contains("[Steve] [Core] Carl ignores you."), out.toString());
        // Carl must get no line at all, neither the message nor a copy.
        assertFalse(out.toString().contains("[Carl]"), out.toString());
        // Alex's record must remember Steve as the last private-message sender.
        assertEquals("Steve", plugin().getUserManager().getOrLoadUser(player("Alex")).getLastChatPMSender());
    }

    @Test
    void socialspyOfOthers() {
        assertTrue(runAll("Steve: /spy 1 Alex").contains("[Steve] [Core] Social spy of Alex: On."));
        assertTrue(plugin().getUserManager().getOrLoadUser(player("Alex")).isSocialSpying());
    }

    @Test
    void spawnerLookedAt() {
        Player p = player("Steve");
        // A pitch of 90 points Steve straight down at the block beneath him, which is the spawner
        // the command changes.
        p.teleport(new Location(p.getWorld(), 0.5, 100, 0.5, 0, 90));
        Block b = p.getWorld().getBlockAt(0, 99, 0);
        b.setType(Material.SPAWNER);
        run("Steve: /spawner pig");
        assertEquals(EntityType.PIG, ((CreatureSpawner) b.getState()).getSpawnedType());
    }

    @Test
    void spawnmobAtAnotherPlayer() {
        run("Steve: /spawnmob zombie 3 Alex");
        World w = player("Alex").getWorld();
        assertEquals(3, count(w, EntityType.ZOMBIE));
        // Every zombie must stand within 1 block of Alex, the named target, not near Steve.
        assertTrue(w.getEntities().stream().allMatch(e -> e.getType() != EntityType.ZOMBIE
                || e.getLocation().distance(player("Alex").getLocation()) < 1));
    }

    @Test
    void speed() {
        run("Steve: /speed fly 5 Alex", "Steve: /speed walk 0");
        // Fly speed 5 becomes 0.5 on the player, and walk speed 0 becomes 0.
        assertEquals(0.5f, player("Alex").getFlySpeed(), 1e-6);
        assertEquals(0f, player("Steve").getWalkSpeed(), 1e-6);
    }

    @Test
    void sudoCommandAndChat() {
        // The "c:" prefix makes Alex chat instead of running a command. Alex needs core.cmd.me for
        // the forced /me.
        String out = runAll("perm Alex core.cmd.me", "Steve: /sudo Alex me dances", "Steve: /sudo Alex c:hello all");
        assertTrue(out.contains("[Steve] * Alex dances"), out);
        assertTrue(out.contains("[Alex] <Alex> hello all"), out);
    }

    @Test
    void suicide() {
        run("Steve: /suicide");
        // Health 0 shows that Steve died.
        assertEquals(0, player("Steve").getHealth(), 1e-6);
    }

    @Test
    void summon() {
        run("move Alex 40 70 40", "Steve: /tphere Alex");
        // /tphere must bring Alex to Steve's exact position.
        assertEquals(0, dist("Alex", "Steve"), 1e-6);
    }

    @Test
    void system() {
        String out = runAll("console: system");
        // Each loaded world gets its own line, the nether included.
        assertTrue(out.contains("Uptime: ") && out.contains("- world_nether: "), out);
    }

    @Test
    void tpOneToAnother() {
        String out = runAll("join Bob", "move Bob 30 70 -30", "Steve: /tp Alex Bob");
        assertEquals(0, dist("Alex", "Bob"), 1e-6);
        // Steve, who moved neither player, still gets the confirmation.
        assertTrue(out.contains("[Steve] [Core] Alex teleported to Bob."), out);
    }

    @Test
    void tptoggleRefusesTpa() {
        assertTrue(runAll("perm Alex core.cmd.tptoggle", "Alex: /tptoggle").contains("Teleport requests: Off"));
        // With Alex's requests off, Steve's /tpa is refused with Alex named.
        assertTrue(runAll("Steve: /tpa Alex").contains("Alex does not accept teleport requests."));
    }
}
