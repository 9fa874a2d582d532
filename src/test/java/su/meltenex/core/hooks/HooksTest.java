/*
 * Checks two hooks. A player carrying the "NPC" metadata that Citizens sets gets no back location
 * when teleported, while a normal player does. PlaceholderAPI lists the plugin's expansion under
 * "sunlight".
 */
package su.meltenex.core.hooks;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.metadata.FixedMetadataValue;
import org.junit.jupiter.api.Test;

import me.clip.placeholderapi.PlaceholderAPI;
import su.meltenex.core.HostTest;

/** Citizens NPCs are skipped, the PlaceholderAPI hook is registered. */
class HooksTest extends HostTest {

    @Test
    void npcTeleportKeepsNoBackLocation() {
        run("join Npc", "join Steve");
        // The marker is added after joining and before the teleport that would record a back
        // location.
        player("Npc").setMetadata("NPC", new FixedMetadataValue(host.plugin(), true));
        player("Npc").teleport(new Location(player("Npc").getWorld(), 50, 4, 50));
        player("Steve").teleport(new Location(player("Steve").getWorld(), 50, 4, 50));
        assertNull(plugin().getUserManager().getOrLoadUser(player("Npc")).getBackLocation());
        assertNotNull(plugin().getUserManager().getOrLoadUser(player("Steve")).getBackLocation());
    }

    @Test
    void placeholderHookRegistered() {
        assertTrue(PlaceholderAPI.getRegisteredIdentifiers().contains("sunlight"));
    }
}
