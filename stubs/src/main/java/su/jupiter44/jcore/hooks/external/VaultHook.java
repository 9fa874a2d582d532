// Stand-in for the core library's Vault hook: money through the Economy registered with the services manager, looked up per call.
package su.jupiter44.jcore.hooks.external;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

import net.milkbowl.vault.economy.Economy;
import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.hooks.HookState;
import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.hooks.JHook;

public class VaultHook extends JHook<JPlugin> {

    public VaultHook(JPlugin plugin) {
        super(plugin);
    }

    @Override
    public String name() {
        return "Vault";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

    @Override
    protected HookState setup() {
        return Hooks.hasPlugin(this.name()) ? HookState.SUCCESS : HookState.ERROR;
    }

    @Override
    protected void shutdown() {
    }

    /** True while an enabled Economy is registered. */
    public boolean isEnabled() {
        Economy eco = economy();
        return eco != null && eco.isEnabled();
    }

    public double getBalance(Player p) {
        Economy eco = economy();
        return eco == null ? 0D : eco.getBalance(p);
    }

    public boolean give(Player p, double amount) {
        Economy eco = economy();
        return eco != null && eco.depositPlayer(p, amount).transactionSuccess();
    }

    public boolean take(Player p, double amount) {
        Economy eco = economy();
        return eco != null && eco.withdrawPlayer(p, amount).transactionSuccess();
    }

    private static Economy economy() {
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
        return rsp == null ? null : rsp.getProvider();
    }
}
