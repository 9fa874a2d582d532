// Stand-in for the Bukkit API (host server): a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit's runnable also has runTask, the timer methods, cancel() and getTaskId(); only three
 * scheduling methods are here.
 */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) { return setup(Bukkit.getScheduler().runTaskAsynchronously(plugin, checkNotYetScheduled())); }
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return setup(Bukkit.getScheduler().runTaskLater(plugin, checkNotYetScheduled(), delay)); }
    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) { return setup(Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, checkNotYetScheduled(), delay)); }

    private BukkitRunnable checkNotYetScheduled() {
        if (this.task != null) throw new IllegalStateException("Already scheduled as " + this.task.getTaskId());
        return this;
    }

    private BukkitTask setup(BukkitTask task) {
        this.task = task;
        return task;
    }
}
