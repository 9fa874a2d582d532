package su.meltenex.core.data;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

import su.meltenex.core.HostTest;

/** StorageTest's user test with MySQL storage; runs when MELTENEX_MYSQL names a server with the database of README. */
class MySqlStorageTest extends HostTest {

    @Override
    protected void prepare() throws Exception {
        String server = System.getenv("MELTENEX_MYSQL");
        // Without the variable the test is skipped rather than failed.
        assumeTrue(server != null, "MELTENEX_MYSQL not set");
        // Each pair swaps one default line of config.yml, so the default texts must match exactly.
        StorageTest.config(dir, "type: sqlite", "type: mysql", "host: localhost:3306", "host: " + server,
                "database: minecraft", "database: meltenex", "username: root", "username: meltenex", "password: ''", "password: meltenex");
    }

    @Test
    void mysqlKeepsUserAcrossRestart() {
        // Up to six digits from the clock, such as "M123456". Reruns against the same database
        // then use a new user.
        StorageTest.userSurvivesRestart(this, "M" + System.currentTimeMillis() % 1000000);
    }
}
