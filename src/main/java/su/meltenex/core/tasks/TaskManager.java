/*
 * Holds the plugin's repeating tasks, starting and stopping them as a group.
 */
package su.meltenex.core.tasks;

import java.util.ArrayList;
import java.util.List;

import su.meltenex.core.SunLight;

public class TaskManager {

	private SunLight plugin;

	private List<JTask> tasks;

	public TaskManager(final SunLight plugin) {
		this.plugin = plugin;
	}

	/**
	 * The list is created in setup, so setup must run before any register; tasks without a
	 * positive interval are dropped, since start would never schedule them.
	 */
	public void register(final JTask task) {
		if (task.interval > 0L) {
			this.tasks.add(task);
		}
	}

	public void setup() {
		this.tasks = new ArrayList<>();
		this.register(new PhantomTask(this.plugin));
	}

	public void start() {
		for (JTask task : this.tasks) {
			task.start();
		}
	}

	public void shutdown() {
		for (JTask task : this.tasks) {
			task.stop();
		}
		this.tasks.clear();
		// After stopping each listed task, this also cancels any other task the scheduler still
		// holds for the plugin.
		this.plugin.getServer().getScheduler().cancelTasks(this.plugin);
	}

}
