package su.meltenex.core.modules.economy;

import su.meltenex.core.modules.economy.utils.UtilString;

/**
 * Currency symbol and starting balance, used to format amounts.
 */
public class Currency {

	private String symbol;
	
	private double defaultBalance;

	public Currency(String symbol, double defaultBalance) {
		this.symbol = symbol;
		this.defaultBalance = defaultBalance;
	}
	
	/**
	 * Устанавливает значение изначального баланса.
	 * 
	 * @param defaultBalance - дефолтный баланс.
	 */
	public void setDefaultBalance(double defaultBalance) {
		this.defaultBalance = defaultBalance;
	}

	/**
	 * @return Дефолтный баланс.
	 */
	public double getDefaultBalance() {
		return this.defaultBalance;
	}
	
	/**
	 * Форматирует заданное значение.
	 * 
	 * @param amount - заданное значение.
	 * @return Отформатированную строку, уже с символом валюты.
	 */
	public String format(double amount) {
		// The symbol is appended right after the number with no separator. A null symbol yields
		// the number alone.
		StringBuilder st = new StringBuilder();
		st.append(UtilString.format(amount));
		if (this.getSymbol() != null) {
			st.append(this.getSymbol());
		}
		return st.toString();
	}

	/**
	 * @return Символ валюты.
	 */
	public String getSymbol() {
		return this.symbol;
	}

	/**
	 * Устанавливает символ валюты.
	 * 
	 * @param symbol - символ валюты.
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

}
