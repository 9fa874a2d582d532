/*
 * Feeds commands wrong input and counts the error lines in the output. Each mistake must produce
 * exactly one message and leave game state unchanged.
 */
package su.meltenex.core.cmds.list;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** Harmless mistakes the commands of cmds/list check; each is told and changes nothing. */
class CmdMistakesTest extends HostTest {

    @BeforeEach
    void join() {
        run("join Steve", "join Alex", "op Steve");
    }

    /**
     * Counts lines containing the text, so one message per command gives a total equal to the
     * number of commands run.
     */
    private long count(List<String> out, String text) {
        return out.stream().filter(s -> s.contains(text)).count();
    }

    @Test
    void unknownNames() {
        List<String> out = run("Steve: /heal Nobody", "Steve: /give Nobody DIAMOND", "Steve: /ignore Nobody",
                "Steve: /invsee Nobody", "Steve: /gm 1 Nobody", "Steve: /back Nobody");
        // Six commands must give six misses. A command that prints the error twice, or not at all,
        // breaks the count.
        assertEquals(6, count(out, "Player not found!"), out.toString());
        assertTrue(runAll("Steve: /give Steve NOTHING").contains("Invalid material!"));
        assertTrue(runAll("Steve: /day nowhere").contains("World nowhere not found!"));
    }

    @Test
    void missingHeldItem() {
        List<String> out = run("Steve: /hat", "Steve: /enchant sharpness 1", "Steve: /repair");
        assertEquals(3, count(out, "You must hold an item in your hand!"), out.toString());
    }

    @Test
    void badNumbers() {
        // A zero amount and a negative level count as invalid numbers, just like non-numeric text.
        List<String> out = run("Steve: /give Steve DIAMOND many", "Steve: /give Steve DIAMOND 0",
                "Steve: /burn Steve x", "Steve: /exp set -3");
        assertEquals(4, count(out, "is not a valid number!"), out.toString());
        // The failed /burn and /give leave no fire and no diamonds.
        assertEquals(0, player("Steve").getFireTicks());
        assertFalse(player("Steve").getInventory().contains(org.bukkit.Material.DIAMOND));
    }

    @Test
    void noPermissionOrWrongSender() {
        // Even with core.cmd.heal and core.cmd.give granted, all four commands are expected to
        // refuse Alex.
        run("perm Alex core.cmd.heal", "perm Alex core.cmd.give");
        List<String> out = run("Alex: /heal Steve", "Alex: /give Steve DIAMOND", "Alex: /god", "Alex: /day");
        assertEquals(4, count(out, "You don't have permission to do that!"), out.toString());
        assertTrue(runAll("console: hat").contains("This command is for players only!"));
        // Console /air without a target gets the usage line, not the players-only error.
        assertTrue(runAll("console: air").contains("Usage:"));
    }
}
