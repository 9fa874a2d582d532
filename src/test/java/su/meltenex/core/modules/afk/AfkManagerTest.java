/*
 * Walks Steve through the AFK cycle in ticks. Idling marks him AFK and moving ends it. Longer
 * idling kicks him, while Alex, who has the kick bypass, stays. After he rejoins, the idle timer
 * starts again.
 */
package su.meltenex.core.modules.afk;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class AfkManagerTest extends HostTest {

    @Test
    void idleGoesAfkMovingEndsItIdleKicks() {
        run("join Steve", "join Alex", "perm Steve core.cmd.afk", "perm Alex core.cmd.afk", "perm Alex core.bypass.afk.kick", "op Alex");
        // 6100 ticks at 20 per second is just over 5 minutes, enough to pass the AFK threshold.
        assertTrue(runAll("wait 6100").contains("[Steve] Steve is now AFK."));
        assertTrue(runAll("Alex: /playerinfo Steve", "Alex: /seen Steve").contains("AFK: Yes (5 min.)"));
        assertTrue(runAll("move Steve 5 70 5", "wait 100").contains("[Steve] Steve is no longer AFK (was away 5 min.)."));
        String s = runAll("wait 18000");
        // 18000 ticks is the 15 minutes of idling that the kick message reports.
        assertTrue(s.contains("[Steve] kicked: You were idle for 15 min."));
        assertFalse(s.contains("[Alex] kicked"));
        // Back after the kick: neither AFK nor kicked again at once.
        assertFalse(runAll("join Steve", "wait 400", "Alex: /seen Steve").contains("kicked"));
        assertTrue(runAll("Alex: /seen Steve").contains("AFK: No"));
        // Back at the same spot: the first check only records it again.
        assertTrue(runAll("quit Steve", "join Steve", "wait 100", "Alex: /seen Steve").contains("AFK: No (0 sec.)"));
    }
}
