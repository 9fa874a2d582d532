/*
 * Sends colour-translated messages to the server console, either plain or with a type prefix,
 * counts warnings and errors, and can hold messages to print later in order. All state is static
 * and shared by every caller.
 */
package su.meltenex.core.utils.logs;

import java.util.Map;
import java.util.TreeMap;

import net.md_5.bungee.api.ChatColor;

import su.meltenex.core.SunLight;

public class LogUtil {

	/**
	 * These are read when the class loads, so SunLight.instance must already be set before LogUtil
	 * is first used.
	 */
	private static SunLight plugin = SunLight.instance;
	private static String pluginName = LogUtil.plugin.getDescription().getName();

	private static int warns;
	private static int errs;
	private static Map<Integer, String> delay;

	static {
		LogUtil.warns = 0;
		LogUtil.errs = 0;
		LogUtil.delay = new TreeMap<>();
	}

	public static void send(String msg, final LogType type) {
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		// For a WARN message the line reads like "[Name/WARN] text", with the prefix in the type's
		// colour and the text in grey.
		String out = type.color() + "[" + LogUtil.pluginName + "/" + type.name() + "] " + ChatColor.GRAY + msg;
		LogUtil.plugin.getServer().getConsoleSender().sendMessage(out);
		if (type == LogType.WARN) {
			++LogUtil.warns;
		} else if (type == LogType.ERROR) {
			++LogUtil.errs;
		}
	}

	public static void send(String msg) {
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		LogUtil.plugin.getServer().getConsoleSender().sendMessage(msg);
	}

	public static void sendDelay(final int order, String msg) {
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		// The TreeMap keeps delayed lines sorted by order, so printDelay prints order 1 before 5
		// whatever the call order; reusing an order replaces the earlier line.
		LogUtil.delay.put(order, msg);
	}

	/**
	 * Unlike the typed send, this does not raise the warning or error counts.
	 */
	public static void sendDelay(final int order, String msg, final LogType type) {
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		String out = type.color() + "[" + LogUtil.pluginName + "/" + type.name() + "] " + ChatColor.GRAY + msg;
		LogUtil.delay.put(order, out);
	}

	public static void printDelay() {
		for (String msg : LogUtil.delay.values()) {
			LogUtil.plugin.getServer().getConsoleSender().sendMessage(msg);
		}
		LogUtil.delay.clear();
	}

	public static int getWarns() {
		return LogUtil.warns;
	}

	public static int getErrors() {
		return LogUtil.errs;
	}

}
