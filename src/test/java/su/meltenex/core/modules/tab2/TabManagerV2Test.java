package su.meltenex.core.modules.tab2;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class TabManagerV2Test extends HostTest {

    @Test
    void headerFooterNameAndTagFollowGroup() {
        run("join Steve", "wait 10");
        Player p = player("Steve");
        // the animation's frame due now, then the second line
        String head = p.getPlayerListHeader();
        assertTrue(List.of("§e§lMeltenex\n§7Welcome!", "§6§lMeltenex\n§7Welcome!").contains(head), head);
        assertEquals("§7Have fun", p.getPlayerListFooter());
        assertEquals("§7Steve", p.getPlayerListName());
        assertEquals("§7", p.getScoreboard().getEntryTeam("Steve").getPrefix());
        run("group Steve vip", "quit Steve", "join Steve", "wait 20");
        p = player("Steve");
        assertEquals("§6[VIP] §fSteve", p.getPlayerListName());
        assertEquals("§6[VIP] ", p.getScoreboard().getEntryTeam("Steve").getPrefix());
    }
}
