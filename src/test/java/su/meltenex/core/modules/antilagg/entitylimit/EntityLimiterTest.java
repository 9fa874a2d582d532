/*
 * Checks the per-chunk entity limit. count() tallies the entities of a type in Steve's chunk after
 * /spawnmob. With the default settings, animals stop at 10 while monsters still spawn. A group
 * listed without a value is not limited.
 */
package su.meltenex.core.modules.antilagg.entitylimit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.entity.Animals;
import org.bukkit.entity.Monster;
import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

class EntityLimiterTest extends HostTest {

    private long count(Class<?> type) {
        return Arrays.stream(player("Steve").getLocation().getChunk().getEntities()).filter(type::isInstance).count();
    }

    @Test
    void animalsStopAtLimitMonstersStillSpawn() {
        run("join Steve", "op Steve", "Steve: /spawnmob pig 15", "Steve: /spawnmob zombie 5");
        assertEquals(10, count(Animals.class));
        assertEquals(5, count(Monster.class));
    }

    @Test
    void groupWithoutLimitSpawnsFreely() throws Exception {
        // Written before the restart so the module reads it; MONSTER has no value and ANIMAL is
        // capped at 2.
        Files.writeString(new File(this.dir, "modules/entity_limit/settings.yml").toPath(), "limits:\n  ANIMAL: 2\n  MONSTER:\n");
        run("restart", "join Steve", "op Steve", "Steve: /spawnmob pig 3", "Steve: /spawnmob zombie 25");
        assertEquals(2, count(Animals.class));
        assertEquals(25, count(Monster.class));
    }
}
