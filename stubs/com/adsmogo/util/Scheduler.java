/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.util;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Scheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	/** Runs the task on a background thread after the delay; true when it was scheduled. */
	public boolean schedule(Runnable task, long delay, TimeUnit unit) {
		try {
			executor.schedule(task, delay, unit);
			return true;
		} catch (RejectedExecutionException e) {
			return false;
		}
	}
}
