/*
 * Checks kits end to end through the chest editor and /kit. A kit is created by id and its fields
 * are set through buttons and chat input. Items are placed by holding a stack on the cursor and
 * clicking a slot. The kit is then claimed under cooldown, permission, cost and one-time rules.
 * Changes and cooldowns must survive a restart. make() leaves Steve on the new kit's screen, and
 * every test builds on that.
 */
package su.meltenex.core.modules.kits;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class KitManagerTest extends HostTest {

    /** Steve makes the kit "starter" in the editor and opens its screen. */
    private String make() {
        // Slot 51 asks for a new id in chat, and slot 0 of the list then opens the only kit.
        return runAll("join Steve", "op Steve", "Steve: /kit editor", "click Steve 51", "Steve: starter", "click Steve 0");
    }

    @Test
    void editorButtonsAndDuplicateId() {
        assertTrue(make().contains("Type kit ID name"));
        // Buttons that ask for input take the next chat line; a right-click on 16 removes the last
        // added command, so only the say command stays.
        run("click Steve 10", "Steve: &bStarter", "click Steve 11", "Steve: 90", "click Steve 13", "Steve: 25.5",
                "click Steve 14", "Steve: 3", "click Steve 12", "cursor Steve DIAMOND", "click Steve 15",
                "click Steve 16", "Steve: say hi %player%", "click Steve 16", "Steve: kill %player%", "click Steve 16 right");
        String s = runAll("restart", "join Steve", "Steve: /kit editor", "click Steve 0", "show Steve");
        // 90 minutes appears as 1 h. 30 min.; each expected text must be on the reloaded screen.
        for (String t : new String[] {"Now: Starter", "Now: 1 h. 30 min. (90 min.)", "Required: Yes",
                "Now: 25.5", "Now: 3", "Now: DIAMOND", "[/say hi %player% |"}) assertTrue(s.contains(t), t + " in " + s);
        assertFalse(s.contains("kill"), s);
        // A right-click on the cooldown button makes the kit one-time, shown as -1 minutes.
        assertTrue(runAll("click Steve 11 right", "show Steve").contains("Now: One time (-1 min.)"));
        assertTrue(runAll("click Steve 14", "Steve: abc").contains("That is not a valid number!"));
        // A kit id that exists already is refused and the chat input stays open.
        assertTrue(runAll("Steve: exit", "Steve: /kit editor", "click Steve 51", "Steve: Starter").contains("Kit already exists!"));
        // Slot 24 deletes the kit, so it leaves the list and can no longer be claimed.
        run("Steve: exit", "Steve: /kit editor", "click Steve 0", "click Steve 24");
        assertFalse(runAll("show Steve").contains("DIAMOND"));
        assertTrue(runAll("Steve: /kit starter").contains("No kit starter."));
    }

    @Test
    void itemsArmorClaimListAndRestart() {
        make();
        // Slot 20 opens the item contents and slot 22 the armour; BREAD and STONE_SWORD go in the
        // first two item slots, and IRON_HELMET and IRON_BOOTS in armour slots 0 and 3.
        run("click Steve 20", "cursor Steve BREAD 5", "click Steve 0", "cursor Steve STONE_SWORD", "click Steve 1", "click Steve 40",
                "click Steve 22", "cursor Steve IRON_HELMET", "click Steve 0", "cursor Steve IRON_BOOTS", "click Steve 3", "click Steve 7");
        run("join Alex", "perm Alex core.cmd.kit");
        assertTrue(runAll("Alex: /kit").contains("[Alex] - starter (/kit starter)"));
        assertTrue(runAll("Alex: /kit starter").contains("You got the kit starter."));
        // Armour slot 0 lands in inventory slot 39 (helmet) and slot 3 in slot 36 (boots).
        assertTrue(runAll("look Alex").contains("inventory: 0: BREAD x5, 1: STONE_SWORD x1, 36: IRON_BOOTS x1, 39: IRON_HELMET x1"));
        // No cooldown was set, yet a second claim must wait just under an hour.
        assertTrue(runAll("Alex: /kit starter").contains("You can take this kit again in 59 min. 59 sec."));
        assertTrue(runAll("Alex: /kit nope").contains("No kit nope."));
        // The cooldown is kept across the restart.
        assertTrue(runAll("restart", "join Alex", "Alex: /kit starter").contains("You can take this kit again in"));
        String s = runAll("join Steve", "Steve: /kit editor", "click Steve 0", "click Steve 20", "show Steve", "click Steve 36", "click Steve 22", "show Steve");
        assertTrue(s.contains("0: BREAD x5") && s.contains("1: STONE_SWORD x1") && s.contains("0: IRON_HELMET x1") && s.contains("3: IRON_BOOTS x1"), s);
    }

    @Test
    void claimRules() {
        make();
        // Required is switched on, the kit is made one-time, its cost set to 30 and a give command
        // added.
        run("click Steve 12", "click Steve 11 right", "click Steve 13", "Steve: 30", "click Steve 16", "Steve: give %player% diamond 2");
        run("join Alex", "perm Alex core.cmd.kit", "perm Alex core.cmd.balance");
        assertTrue(runAll("Alex: /kit").contains("No kits for you."));
        assertTrue(runAll("Alex: /kit starter").contains("You can't take this kit!"));
        run("perm Alex core.kit.starter");
        // Only after the permission does the cost check come into play, against Alex's 0 balance.
        assertTrue(runAll("Alex: /kit starter").contains("This kit costs 30.0, you have 0.0."));
        String s = runAll("console: eco give Alex 50", "Alex: /kit starter", "look Alex", "Alex: /balance");
        // 50 minus the cost of 30 leaves 20, and the command gave the two diamonds.
        assertTrue(s.contains("DIAMOND x2") && s.contains("Balance: 20$"), s);
        // Being one-time, the kit refuses a second claim.
        assertTrue(runAll("Alex: /kit starter").contains("This kit can be taken only once."));
    }
}
