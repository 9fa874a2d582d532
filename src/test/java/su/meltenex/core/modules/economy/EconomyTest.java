/*
 * Checks the economy module through commands and the Vault hook: giving, balance, paying, Vault
 * deposits and withdrawals, the top list, an offline player's balance across a restart, and the
 * start balance after a reload. mistakes() feeds bad amounts and names and then checks that no
 * balance moved.
 */
package su.meltenex.core.modules.economy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import su.jupiter44.jcore.hooks.external.VaultHook;
import su.meltenex.core.HostTest;

class EconomyTest extends HostTest {

    @Test
    void giveBalancePayTopVaultRestart() throws Exception {
        run("join Steve", "join Alex", "op Steve");
        assertTrue(runAll("console: eco give Steve 100").contains("[console] [Core] Gave 100$ to Steve."));
        assertTrue(runAll("Steve: /balance").contains("[Steve] [Core] Balance: 100$"));
        String out = runAll("Steve: /pay Alex 30");
        assertTrue(out.contains("[Steve] [Core] You paid 30$ to Alex.") && out.contains("[Alex] [Core] Steve paid you 30$."), out);
        VaultHook vault = plugin().getVault();
        // After paying, Steve has 70 and Alex 30; giving 5 makes Alex 35 and taking 10 makes Steve
        // 60.
        assertTrue(vault.give(player("Alex"), 5) && vault.take(player("Steve"), 10));
        // Taking 36 from Alex's 35 must fail and leave his balance unchanged.
        assertFalse(vault.take(player("Alex"), 36));
        assertEquals(60, vault.getBalance(player("Steve")));
        assertEquals(35, vault.getBalance(player("Alex")));
        // The wait lets the top list catch up before /baltop reads it.
        run("wait 20");
        assertEquals(List.of("[Steve] ----- Top balances (1/1) -----", "[Steve] 1. Steve - 60$", "[Steve] 2. Alex - 35$"), run("Steve: /baltop"));

        // An offline player's balance is kept too; a new player starts with the currency's start balance.
        run("quit Alex", "console: eco give Alex 10");
        restart();
        run("join Alex");
        // The 35 from before plus the 10 given while offline makes 45 after the restart.
        assertEquals(45, plugin().getVault().getBalance(player("Alex")));
        Files.writeString(new File(dir, "modules/economy/settings.yml").toPath(), "currency:\n  symbol: ' coins'\n  start-balance: 7\n");
        // After the reload, the new player Bob starts with the configured 7 and the new symbol.
        run("console: sunlight reload", "join Bob");
        assertTrue(runAll("console: bal Bob").contains("Balance of Bob: 7 coins"));
    }

    @Test
    void mistakes() {
        run("join Steve", "join Alex", "op Steve", "console: eco give Steve 50");
        // Each of the six amounts is non-numeric, zero or negative, and each must be rejected.
        List<String> out = run("console: eco give Steve x", "console: eco take Steve 0", "console: eco give Steve -5",
                "Steve: /pay Alex x", "Steve: /pay Alex 0", "Steve: /pay Alex -1");
        assertEquals(6, out.stream().filter(s -> s.contains("is not a valid number!")).count(), out.toString());
        assertTrue(runAll("console: eco give Nobody 5").contains("No such account!"));
        assertFalse(plugin().getMM().getModule(EconomyManager.class).deposit("Nobody", 5));
        out = run("Steve: /pay Nobody 5", "Steve: /balance Nobody");
        assertEquals(2, out.stream().filter(s -> s.contains("Player not found!")).count(), out.toString());
        // The self-pay check ignores case, so "steve" is Steve himself.
        assertTrue(runAll("Steve: /pay steve 5").contains("You can't pay yourself!"));
        // Steve holds 50, so 51 is refused and both balances stay as they were.
        assertTrue(runAll("Steve: /pay Alex 51").contains("You have only 50$."));
        assertEquals(50, plugin().getVault().getBalance(player("Steve")));
        assertEquals(0, plugin().getVault().getBalance(player("Alex")));
    }
}
