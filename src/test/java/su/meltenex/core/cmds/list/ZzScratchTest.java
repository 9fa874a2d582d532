package su.meltenex.core.cmds.list;
import org.junit.jupiter.api.Test;
import su.meltenex.core.HostTest;
class ZzScratchTest extends HostTest {
    @Test
    void dump() {
        System.out.println("OUT>>" + runAll("join Steve", "join Alex", "op Steve", "perm Alex core.cmd.me", "Steve: /sudo Alex c:hello all", "Steve: /sudo Alex me dances", "Steve: /tpa Alex", "Steve: /list", "Steve: /system", "Steve: /near", "Steve: /suicide", "Steve: /skull", "look Steve", "Steve: /spawnmob pig 2", "Steve: /mobkill", "Steve: /lore", "Steve: /speed", "Steve: /tp"));
    }
}
