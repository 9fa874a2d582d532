/*
 * Feeds harmless mistakes to commands through the HostTest script runner and checks that each one
 * gets its error reply instead of taking effect. Every test starts from join(), with Steve as
 * operator and Alex holding no extra permissions. run returns the output lines, and count tallies
 * the lines that carry a message, so a test can require one reply per command. When a single reply
 * is enough, the test searches the joined string from runAll.
 */
package su.meltenex.core.cmds.list;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** Harmless mistakes checked by ItemloreCmd..TptoggleCmd and NickCmd..WorkbenchCmd. */
class ItemloreToTptoggleMistakesTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve");
    }

    /**
     * Counts matching lines, not occurrences, so a command that printed the message twice would
     * raise the total above the expected value.
     */
    private long count(List<String> out, String text) {
        return out.stream().filter(s -> s.contains(text)).count();
    }

    @Test
    void unknownPlayers() {
        List<String> out = run("Steve: /sms Nobody hi", "Steve: /tp Nobody", "Steve: /tp Alex Nobody",
                "Steve: /tphere Nobody", "Steve: /skull Nobody", "Steve: /speed walk 2 Nobody", "Steve: /sudo Nobody me",
                "Steve: /spawnmob pig 1 Nobody", "Steve: /spy Nobody", "Steve: /tptoggle 0 Nobody",
                "Steve: /nick Nobody Bobby", "Steve: /nophantom Nobody", "Steve: /pinfo Nobody", "Steve: /seen Nobody",
                "Steve: /thunder Nobody", "Steve: /top Nobody", "Steve: /tpa Nobody", "Steve: /tpdeny Nobody",
                "Steve: /tppos 1 2 3 Nobody", "Steve: /unignore Nobody");
        // Nobody never joins, so each of the twenty commands above must report the missing player
        // exactly once.
        assertEquals(20, count(out, "Player not found!"), out.toString());
    }

    @Test
    void missingHeldItem() {
        // Nothing is ever put in Steve's hand here, so all four item commands must refuse.
        List<String> out = run("Steve: /itemname x", "Steve: /lore add x", "Steve: /more", "Steve: /pt add me");
        assertEquals(4, count(out, "You must hold an item in your hand!"), out.toString());
    }

    @Test
    void badValues() {
        // The bad values cover non-numeric text, a fly speed of 11, a non-numeric mob count, a
        // zero count and a negative radius, and all of them share one message.
        List<String> out = run("Steve: /speed walk fast", "Steve: /speed fly 11", "Steve: /spawnmob pig many",
                "Steve: /spawnmob pig 0", "Steve: /mobkill -5");
        assertEquals(5, count(out, "is not a valid number!"), out.toString());
        // 0.2 is Bukkit's default walk speed, so this proves the rejected /speed left it
        // unchanged.
        assertEquals(0.2f, player("Steve").getWalkSpeed(), 1e-6);
        assertTrue(runAll("hold Steve STICK", "Steve: /lore del 1").contains("No lore line 1."));
        assertTrue(runAll("Steve: /spawnmob dragonfly").contains("Invalid mob: dragonfly."));
        assertTrue(runAll("Steve: /spawner pig").contains("You must look at a spawner!"));
        assertTrue(runAll("Steve: /r hi").contains("Nobody to reply to."));
        assertTrue(runAll("Steve: /nick ab").contains("This nick is too short!"));
        assertTrue(runAll("Steve: /tpaccept").contains("No teleport requests."));
        // None of the failed /spawnmob calls may have created a mob; only players remain in the
        // world.
        assertTrue(player("Steve").getWorld().getEntities().stream().allMatch(e -> e instanceof org.bukkit.entity.Player));
    }

    @Test
    void noPermissionOrWrongSender() {
        // Alex gets the base permission of four commands, yet aiming them at Steve must still be
        // refused, so acting on another player needs more than the base node.
        run("perm Alex core.cmd.speed", "perm Alex core.cmd.tp", "perm Alex core.cmd.skull", "perm Alex core.cmd.nick");
        List<String> out = run("Alex: /speed walk 2 Steve", "Alex: /tp Steve Alex", "Alex: /skull Steve",
                "Alex: /nick Steve Bobby", "Alex: /sudo Steve me", "Alex: /list", "Steve: /sudo Steve me");
        // The seven refusals include /list, for which Alex has no permission, and /sudo on himself
        // by the operator Steve.
        assertEquals(7, count(out, "You don't have permission to do that!"), out.toString());
        // Without a target player, the console cannot be the one messaged or sped up.
        assertTrue(runAll("console: sms Steve hi").contains("This command is for players only!"));
        assertTrue(runAll("console: speed walk 2").contains("This command is for players only!"));
    }
}
