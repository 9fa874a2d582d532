// Stand-in for the Bukkit API (host server): tasks run on the server's ticks (async ones too, on the same loop).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private int ids;
    private long tick;

    private synchronized BukkitTask add(Plugin plugin, Runnable task, long delay, long period) {
        if (plugin == null || task == null) throw new IllegalArgumentException("Plugin and task cannot be null");
        // Bukkit throws IllegalPluginAccessException here, not IllegalStateException.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        BukkitTask t = new BukkitTask(++this.ids, plugin, task, this.tick + Math.max(0, delay), period <= 0 ? -1 : period);
        this.tasks.add(t);
        return t;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).getTaskId(); }

    @Deprecated
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimerAsynchronously(plugin, task, delay, period).getTaskId(); }

    public synchronized void cancelTask(int taskId) {
        for (BukkitTask t : this.tasks) if (t.getTaskId() == taskId) t.cancelled = true;
        this.tasks.removeIf(t -> t.cancelled);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (BukkitTask t : this.tasks) if (t.getOwner() == plugin) t.cancelled = true;
        this.tasks.removeIf(t -> t.cancelled);
    }

    /** One server tick: runs the tasks due (those added during the tick wait for the next one). */
    protected void heartbeat() {
        List<BukkitTask> due;
        synchronized (this) {
            this.tick++;
            due = new ArrayList<>();
            for (BukkitTask t : this.tasks) if (t.next <= this.tick) due.add(t);
            due.sort(Comparator.comparingLong((BukkitTask t) -> t.next).thenComparingInt(BukkitTask::getTaskId));
        }
        for (BukkitTask t : due) {
            if (t.cancelled) continue;
            if (t.period > 0) t.next = this.tick + t.period;
            try {
                t.task.run();
            } catch (Throwable e) {
                t.getOwner().getLogger().log(java.util.logging.Level.WARNING, "Task #" + t.getTaskId() + " for " + t.getOwner().getDescription().getFullName() + " generated an exception", e);
            }
            if (t.period <= 0) synchronized (this) {
                this.tasks.remove(t);
            }
        }
    }
}
