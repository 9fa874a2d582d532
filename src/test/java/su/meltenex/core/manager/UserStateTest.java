/*
 * Exercises per-user state driven by listeners and commands. God mode cancels damage. Vanish is
 * applied to every player who joins later unless they have the see bypass. Command cooldowns hold
 * for non-operators. Phantoms lose a target who has phantoms ignored.
 */
package su.meltenex.core.manager;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Phantom;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** God mode, vanish on join, command cooldowns and phantoms. */
class UserStateTest extends HostTest {

    @Test
    void godModeCancelsDamage() {
        run("join Steve", "join Alex", "perm Steve core.cmd.god", "Steve: /god", "damage Steve 5", "damage Alex 5");
        // Steve's 5 damage is cancelled, leaving 20, while Alex drops from 20 to 15.
        assertEquals(20, player("Steve").getHealth());
        assertEquals(15, player("Alex").getHealth());
    }

    @Test
    void vanishedPlayerStaysHiddenAcrossJoins() {
        // Bob's bypass is granted before he joins, so he sees Steve from the start.
        run("join Steve", "op Steve", "Steve: /vanish", "perm Bob core.bypass.vanish.see", "join Alex", "join Bob");
        assertFalse(player("Alex").canSee(player("Steve")));
        assertTrue(player("Bob").canSee(player("Steve")));
        // Carl joins while Steve is offline, and Steve is still hidden from him after rejoining,
        // so vanish outlives the quit.
        run("quit Steve", "join Carl", "join Steve");
        assertFalse(player("Carl").canSee(player("Steve")));
    }

    @Test
    void commandCooldownRefusesTooSoon() {
        // Steve's first /heal comes before his permission; after that only his second use falls
        // inside the cooldown, and the operator Alex is never held back.
        run("join Steve", "join Alex", "op Alex", "Steve: /heal", "perm Steve core.cmd.heal");
        String out = runAll("Steve: /heal", "Steve: /heal", "Alex: /heal", "Alex: /heal");
        assertTrue(out.contains("[Steve] [Core] You have been healed"), out);
        assertTrue(out.contains("[Steve] [Core] You can use this command again in"), out);
        assertFalse(out.contains("[Alex] [Core] You can use this command again in"), out);
    }

    @Test
    void phantomsDropPlayersWhoIgnoreThem() {
        run("join Steve", "join Alex", "perm Steve core.cmd.nophantom", "Steve: /nophantom");
        Location l = player("Steve").getLocation();
        Phantom a = (Phantom) host.server().spawn(l, EntityType.PHANTOM, SpawnReason.NATURAL);
        Phantom b = (Phantom) host.server().spawn(l, EntityType.PHANTOM, SpawnReason.NATURAL);
        a.setTarget(player("Steve"));
        b.setTarget(player("Alex"));
        // A periodic check clears only the phantom targeting Steve.
        run("wait 21");
        assertNull(a.getTarget());
        assertEquals(player("Alex"), b.getTarget());
    }
}
