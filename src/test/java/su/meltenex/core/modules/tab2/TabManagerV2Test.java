/*
 * Checks the tab header and footer and that each player's list name and team prefix follow his
 * permission group, including Steve's after he rejoins.
 */
package su.meltenex.core.modules.tab2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class TabManagerV2Test extends HostTest {

    @Test
    void headerFooterNameAndTagFollowGroup() {
        // colours are stripped by the host; an untranslated "&" code would stay
        String out = runAll("join Steve", "join Alex", "group Alex vip", "wait 10", "look Steve");
        // The host prints the header's line break as a backslash and n, hence the escaped
        // backslash here.
        assertTrue(out.contains("[look] tab: header \"Meltenex\\nWelcome!\" footer \"Have fun\"; Steve \"Steve\" (team prefix \"\")"), out);
        assertTrue(out.contains("Alex \"[VIP] Alex\" (team prefix \"[VIP] \")"), out);
        out = runAll("group Steve vip", "quit Steve", "join Steve", "wait 20", "look Steve");
        assertTrue(out.contains("Steve \"[VIP] Steve\" (team prefix \"[VIP] \")"), out);
    }
}
