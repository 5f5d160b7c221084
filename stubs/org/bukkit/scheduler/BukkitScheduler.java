// Stand-in for the server's API: runs tasks on server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(task, delay, -1);
	}

	/**
	 * A period below 1 counts as 1.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period));
	}

	private int schedule(Runnable run, long delay, long period) {
		tasks.add(new Task(run, currentTick + Math.max(1, delay), period));
		return ++lastId;
	}

	/**
	 * One tick: runs each due task in the order they were scheduled; a task scheduled during
	 * this tick waits for a later one.
	 */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.next > currentTick) continue;
			if (t.period < 0) tasks.remove(t);
			else t.next = currentTick + t.period;
			t.run.run();
		}
	}

	private static class Task {
		private final Runnable run;
		private final long period;
		private long next;

		private Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}
}
