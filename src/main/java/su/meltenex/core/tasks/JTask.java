/*
 * Wraps a repeating Bukkit scheduler task: subclasses supply action, start schedules it sync or
 * async by the stored flag, and stop cancels it using the id saved when it was scheduled.
 */
package su.meltenex.core.tasks;

import su.meltenex.core.SunLight;

public abstract class JTask {

	protected SunLight plugin;

	protected int id;
	protected long interval;

	protected boolean async;

	public JTask(final SunLight plugin, final int interval, final boolean async) {
		this.plugin = plugin;
		// The int form takes seconds and converts them at 20 ticks per second, so 5 becomes 100;
		// the long form takes ticks as given.
		this.interval = 20L * interval;
		this.async = async;
	}

	public JTask(final SunLight plugin, final long interval, final boolean async) {
		this.plugin = plugin;
		this.interval = interval;
		this.async = async;
	}

	public abstract void action();

	public void start() {
		// A zero or negative interval schedules nothing, leaving id at its default.
		if (this.interval <= 0L) {
			return;
		}
		if (this.async) {
			this.async();
		} else {
			this.sync();
		}
	}

	private void sync() {
		this.id = this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			@Override
			public void run() {
				action();
			}
		}, 0L, this.interval);
	}

	private void async() {
		// Async runs begin after a 10-tick delay, while sync runs begin at once.
		this.id = this.plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(this.plugin, new Runnable() {
			@Override
			public void run() {
				action();
			}
		}, 10L, this.interval);
	}

	public void stop() {
		this.plugin.getServer().getScheduler().cancelTask(this.id);
	}

}
