/*
 * Implements Vault's Economy interface by passing each call, keyed by player name, to the economy
 * module. hook registers this provider with Bukkit's services manager only when Vault is
 * installed, and unhook removes it. Withdrawals and deposits return an EconomyResponse built by
 * response.
 */
package su.meltenex.core.modules.economy.vault;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;
import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.economy.EconomyManager;

/**
 * Serves Vault's economy from the balances of the economy module while Vault is present.
 */
public class VaultHandler implements Economy {

	private SunLight plugin;
	private EconomyManager manager;

	public VaultHandler(SunLight plugin, EconomyManager manager) {
		this.plugin = plugin;
		this.manager = manager;
	}

	public void hook() {
		if (Hooks.hasPlugin("Vault")) {
			// Highest priority makes Bukkit prefer this provider over other Economy providers that
			// are registered.
			this.plugin.getServer().getServicesManager().register(Economy.class, this, this.plugin, ServicePriority.Highest);
		}
	}

	public void unhook() {
		this.plugin.getServer().getServicesManager().unregister(Economy.class, this);
	}

	@Override
	public boolean isEnabled() {
		// Vault sees the economy as enabled exactly while the module is active.
		return this.manager.isActive();
	}

	@Override
	public String getName() {
		return this.plugin.getName();
	}

	@Override
	public String format(double amount) {
		return this.manager.getCurrency().format(amount);
	}

	@Override
	public double getBalance(OfflinePlayer p) {
		return this.manager.getBalance(p.getName());
	}

	@Override
	public boolean has(OfflinePlayer p, double amount) {
		return this.manager.hasEnough(p.getName(), amount);
	}

	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer p, double amount) {
		// A negative amount fails without reaching the manager; either way the response carries
		// the balance after the attempt.
		return this.response(p, amount, amount >= 0 && this.manager.withdraw(p.getName(), amount));
	}

	@Override
	public EconomyResponse depositPlayer(OfflinePlayer p, double amount) {
		return this.response(p, amount, amount >= 0 && this.manager.deposit(p.getName(), amount));
	}

	@Override
	public boolean hasAccount(OfflinePlayer p) {
		return this.manager.hasAccount(p.getName());
	}

	/**
	 * Only an online player can get a new account; the others have one or not.
	 */
	@Override
	public boolean createPlayerAccount(OfflinePlayer p) {
		// Loading the online player's user is what creates the account; the result is then read
		// back through hasAccount.
		if (p.getPlayer() != null) {
			this.plugin.getUserManager().getOrLoadUser(p.getPlayer());
		}
		return this.hasAccount(p);
	}

	private EconomyResponse response(OfflinePlayer p, double amount, boolean ok) {
		// The response echoes the requested amount, and a failure carries the error text
		// "Refused".
		return new EconomyResponse(amount, this.getBalance(p), ok ? ResponseType.SUCCESS : ResponseType.FAILURE, ok ? null : "Refused");
	}
}
