package su.meltenex.core.modules.economy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.economy.cmds.BalanceCmd;
import su.meltenex.core.modules.economy.cmds.BaltopCmd;
import su.meltenex.core.modules.economy.cmds.EcoCmd;
import su.meltenex.core.modules.economy.cmds.PayCmd;
import su.meltenex.core.modules.economy.vault.VaultHandler;

/**
 * Economy module: balances are read and written through the user manager, and the baltop list is
 * refreshed by TopTask.
 */
public class EconomyManager extends QModule {
	
	private VaultHandler vaultHandler;
	private Currency cur;
	private List<BalTopNode> baltop;
	
	public EconomyManager(SunLight plugin) {
		super(plugin);
	}
	
	@Override
	public EModule type() {
		return EModule.ECONOMY;
	}

	@Override
	public String name() {
		return "Economy";
	}

	@Override
	public String version() {
		return "1.0";
	}

	@Override
	public void updateCfg() {}

	@Override
	public void setup() {
		this.baltop = new ArrayList<>();
		FileConfiguration cfg = this.cfg.getConfig();
		
		String c_sym = cfg.getString("currency.symbol");
		double c_start = cfg.getDouble("currency.start-balance");
		// The config value is in minutes (default 15) and is turned into seconds for TopTask, so
		// 15 becomes 900.
		int bal_up = cfg.getInt("baltop-update", 15) * 60;
		this.cur = new Currency(c_sym, c_start);
		
		this.vaultHandler = new VaultHandler(this.plugin, this);
		this.vaultHandler.hook();
		
		this.plugin.getSunCommander().register(new EcoCmd(this.plugin, this));
		this.plugin.getSunCommander().register(new BalanceCmd(this.plugin, this));
		this.plugin.getSunCommander().register(new BaltopCmd(this.plugin, this));
		this.plugin.getSunCommander().register(new PayCmd(this.plugin, this));
		
		this.plugin.registerTask(new TopTask(plugin, bal_up, this));
	}

	@Override
	public void shutdown() {
		// getBalTop returns null from here until setup runs again.
		this.baltop = null;
		this.vaultHandler.unhook();
	}

	/**
	 * Keeps the map's iteration order, so the caller must pass an already sorted map.
	 */
	public void setBalTop(Map<String, Double> map) {
		// This empties the list object that earlier getBalTop callers may still hold.
		this.baltop.clear();
		
		List<BalTopNode> list = new ArrayList<>();
		for (Map.Entry<String, Double> e : map.entrySet()) {
			String name = e.getKey();
			double balance = e.getValue();
			list.add(new BalTopNode(name, balance));
		}
		
		this.baltop = list;
	}
	
	/**
	 * @return Список: имя игрока -> баланс.
	 */
	public List<BalTopNode> getBalTop() {
		return this.baltop;
	}
	
	/**
	 * Отнимает/вычитает указанную сумму с аккаунта указанного игрока.
	 * 
	 * @param name - указанный игрок.
	 * @param amount - указанная сумма.
	 * 
	 * @return Истина, если списание прошло успешно.
	 */
	public boolean withdraw(String name, double amount) {
		// Returns false and changes nothing when the balance is below the amount.
		if (this.getBalance(name) >= amount) {
			this.setBalance(name, this.getBalance(name) - amount);
			return true;
		}
		return false;
	}
	
	/**
	 * Добавляет указанную сумму на аккаунт игрока.
	 * 
	 * @param name - указанный игрок.
	 * @param amount - указанная сумма.
	 * 
	 * @return Истина, если зачисление прошло успешно.
	 */
	public boolean deposit(String name, double amount) {
		// A name that has no account gets nothing and returns false.
		if (!this.hasAccount(name)) return false;
		this.setBalance(name, this.getBalance(name) + amount);
		return true;
	}
	
	/**
	 * Устанавливает указанному игроку баланс.
	 * 
	 * @param name - указанный игрок.
	 * @param amount - указанный баланс.
	 */
	public void setBalance(String name, double amount) {
		SunUser user = this.plugin.getUserManager().getOrLoadUser(name, false);
		if (user == null) {
			return;
		}
		// Balances never go below zero: a balance of 30 set to -20 is stored as 0.
		user.setBalance(Math.max(0, amount));
		this.plugin.getUserManager().save(user);
	}
	
	/**
	 * Получает баланс игрока.
	 * 
	 * @param name - указанный игрок.
	 * @return Баланс игрока, если аккаунт существует (присутствует).
	 */
	public double getBalance(String name) {
		SunUser user = this.plugin.getUserManager().getOrLoadUser(name, false);
		if (user == null) {
			// An unknown name reads as 0, the same as an empty account. Use hasAccount to tell the
			// two apart.
			return 0;
		}
		return user.getBalance();
	}
	
	/**
	 * Проверяет, достаточно ли средств на аккаунте указанного игрока.
	 * 
	 * @param name - указанный игрок.
	 * @param amount - указанная сумма.
	 * @return Истина, если на аккаунте указанного игрока сумма больше или равна указанной.
	 */
	public boolean hasEnough(String name, double amount) {
		SunUser user = this.plugin.getUserManager().getOrLoadUser(name, false);
		if (user == null) {
			// An unknown name gives false for any amount, 0 included.
			return false;
		}
		if (amount <= user.getBalance()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Проверяет на наличие аккаунта указанного игрока.
	 * 
	 * @param name - указанный игрок.
	 * @return Истина, если такой игрок и его аккаунт существует.
	 */
	public boolean hasAccount(String name) {
		SunUser user = this.plugin.getUserManager().getOrLoadUser(name, false);
		if (user == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * Gives or takes money from the player's account<br>
	 * <br>
	 * "eco give [player] [amount]" <br>
	 * "eco take [player] [amount]" <br>
	 * 
	 * @param sender - who try to do this.
	 * @param args - command args.
	 * @param withdraw - take money from player if true.
	 */
	public void changeBalance(CommandSender sender, String[] args, boolean withdraw) {
		// Does nothing, with no message, before setup has created the currency.
		Currency currency = this.cur;
		if (currency == null) {
			return;
		}
		
		if (!withdraw) {
			// Expects exactly three args: the subcommand, the player name and the amount.
			if (args.length != 3) {
				Lang.send(true, sender, Lang.Economy_Eco_Give_Usage.getMsg());
				return;
			}
			double amount;
			try {
				amount = Double.parseDouble(args[2]);
				// Zero, negative and non-finite amounts are refused, as is text that does not parse.
				if (!Double.isFinite(amount) || amount <= 0) {
					Lang.send(true, sender, Lang.Error_Number.getMsg().replace("%num%", String.valueOf(amount)));
					return;
				}
			} catch (NumberFormatException ex) {
				Lang.send(true, sender, Lang.Error_Number.getMsg().replace("%num%", args[2]));
				return;
			}
			
			String target = args[1];
			if (!this.hasAccount(target)) {
				Lang.send(true, sender, Lang.Economy_Error.getMsg());
				return;
			}
			this.setBalance(target, this.getBalance(target) + amount);
			Lang.send(true, sender, Lang.Economy_Eco_Give_Done.getMsg().replace("%player%", target).
					replace("%amount%", currency.format(amount)));
		} else {
			if (args.length != 3) {
				Lang.send(true, sender, Lang.Economy_Eco_Take_Usage.getMsg());
				return;
			}
			double amount;
			try {
				amount = Double.parseDouble(args[2]);
				if (!Double.isFinite(amount) || amount <= 0) {
					Lang.send(true, sender, Lang.Error_Number.getMsg().replace("%num%", String.valueOf(amount)));
					return;
				}
			} catch (NumberFormatException ex) {
				Lang.send(true, sender, Lang.Error_Number.getMsg().replace("%num%", args[2]));
				return;
			}
			
			String target = args[1];
			if (!this.hasAccount(target)) {
				Lang.send(true, sender, Lang.Economy_Error.getMsg());
				return;
			}
			// Taking more than the balance leaves 0 because setBalance clamps. With a balance of
			// 30, taking 50 leaves 0, yet the message reports 50.
			this.setBalance(target, this.getBalance(target) - amount);
			Lang.send(true, sender, Lang.Economy_Eco_Take_Done.getMsg().replace("%player%", target).
					replace("%amount%", currency.format(amount)));
		}
	}
	
	/**
	 * @return Текущая {@link Currency} валюта.
	 */
	public Currency getCurrency() {
		return this.cur;
	}
		
	public VaultHandler getVaultHandler() {
		return this.vaultHandler;
	}
	
}
