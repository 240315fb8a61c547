/*
 * A TimerTask that posts event 5 with its id each time it fires; every instance shares one
 * java.util.Timer, created on the first create.
 */
package unnamed;

import java.util.TimerTask;

// ============================================================================
// Timer: each firing posts event 5 with the timer's id
// ============================================================================
public final class Timer extends TimerTask {
	private static java.util.Timer scheduler;
	private final int id;

	private Timer(int id) {
		this.id = id;
	}

	public static Timer create(int id) {
		if (scheduler == null)
			scheduler = new java.util.Timer();
		return new Timer(id);
	}

	/**
	 * A TimerTask can be scheduled only once, so rescheduling needs a new one from create.
	 */
	public final void schedule(long ms, boolean repeat) {
		if (repeat)
			scheduler.schedule(this, ms, ms);
		else
			scheduler.schedule(this, ms);
	}

	public final void run() {
		EventQueue.enqueue(5, id, 0);
	}
}
