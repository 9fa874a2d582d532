package su.meltenex.core.modules.economy.utils;

import su.jupiter44.jcore.utils.NumberUT;

/**
 * Amount formatting for the economy module, handed to NumberUT.
 */
public class UtilString {

	/**
	 * An amount with at most 2 decimals and no trailing zeros, e.g. 12.5 or 100.
	 */
	public static String format(double amount) {
		return NumberUT.format(amount);
	}
}
