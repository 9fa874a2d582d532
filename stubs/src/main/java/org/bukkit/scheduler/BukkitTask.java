// Stand-in for the Bukkit API (host server): a scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's task also offers cancel() and isCancelled(); this one has neither.
 */
public class BukkitTask {
    private final int id;
    private final Plugin owner;
    final Runnable task;
    final long period;
    long next;
    boolean cancelled;

    BukkitTask(int id, Plugin owner, Runnable task, long next, long period) {
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public int getTaskId() { return this.id; }
    public Plugin getOwner() { return this.owner; }
}
