// Stand-in for the Bukkit API (host server): a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() {
        checkScheduled();
        return this.task.isCancelled();
    }

    public synchronized void cancel() { Bukkit.getScheduler().cancelTask(getTaskId()); }
    public synchronized BukkitTask runTask(Plugin plugin) { return setup(Bukkit.getScheduler().runTask(plugin, (Runnable) checkNotYetScheduled())); }
    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) { return setup(Bukkit.getScheduler().runTaskAsynchronously(plugin, (Runnable) checkNotYetScheduled())); }
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return setup(Bukkit.getScheduler().runTaskLater(plugin, (Runnable) checkNotYetScheduled(), delay)); }
    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) { return setup(Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, (Runnable) checkNotYetScheduled(), delay)); }
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return setup(Bukkit.getScheduler().runTaskTimer(plugin, (Runnable) checkNotYetScheduled(), delay, period)); }
    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) { return setup(Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, (Runnable) checkNotYetScheduled(), delay, period)); }

    public synchronized int getTaskId() {
        checkScheduled();
        return this.task.getTaskId();
    }

    private void checkScheduled() { if (this.task == null) throw new IllegalStateException("Not scheduled yet"); }

    private BukkitRunnable checkNotYetScheduled() {
        if (this.task != null) throw new IllegalStateException("Already scheduled as " + this.task.getTaskId());
        return this;
    }

    private BukkitTask setup(BukkitTask task) {
        this.task = task;
        return task;
    }
}
