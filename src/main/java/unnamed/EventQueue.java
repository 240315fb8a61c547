/*
 * Runs one background thread that drains the shared ring buffer and passes each event to
 * ScreenManager.dispatch, while other threads add events with enqueue. In timed mode the same
 * thread also fires a tick every interval milliseconds, as event 16 followed by
 * ScreenManager.update. Every buffer and mode change happens under the queue array's monitor, and
 * notify wakes the waiting thread. start launches the thread and stop ends it.
 */
package unnamed;

/**
 * Ring buffer of 60 ints. Each event takes three slots (type, arg1, arg2); equal read and write
 * positions mean empty, so it holds 19 entries and drops an event that comes when it is full.
 * Both positions move by 3 and wrap at exactly 60.
 */
public final class EventQueue implements Runnable {
    private static int[] queue;
    private static int writePos;
    private static int readPos;
    private static boolean stopped;
    private static Thread thread;
    private static boolean timed;
    private static int interval;
    private static long nextTickTime;

    /**
     * The thread field is set only inside run, so it stays null until the new thread is running.
     */
    public static final void start() {
        if (EventQueue.thread == null) {
            new Thread(new EventQueue()).start();
        }
    }

    public final void run() {
        EventQueue.thread = Thread.currentThread();
        int eventType = 0;
        int arg1 = 0;
        int arg2 = 0;
        long waitTime = 0L;
        while (!EventQueue.stopped) {
            try {
                while (!EventQueue.stopped) {
                    boolean hasEvent;
                    synchronized (EventQueue.queue) {
                        // Waits while the buffer is empty and not stopped. In timed mode the wait
                        // is bounded by the time left to the next tick; once that time is zero or
                        // less, the loop falls through to fire the tick with no event.
                        while (EventQueue.writePos == EventQueue.readPos && !EventQueue.stopped && (!EventQueue.timed || (waitTime = EventQueue.nextTickTime - System.currentTimeMillis()) > 0L)) {
                            try {
                                if (EventQueue.timed) {
                                    EventQueue.queue.wait(waitTime);
                                }
                                else {
                                    EventQueue.queue.wait();
                                }
                            }
                            catch (InterruptedException ex) {}
                        }
                        hasEvent = (EventQueue.writePos != EventQueue.readPos);
                        if (EventQueue.stopped) {
                            return;
                        }
                        if (hasEvent) {
                            // An entry is read as three slots, and the position wraps at 60 only
                            // after the third, so positions stay multiples of 3.
                            eventType = EventQueue.queue[EventQueue.readPos++];
                            arg1 = EventQueue.queue[EventQueue.readPos++];
                            arg2 = EventQueue.queue[EventQueue.readPos++];
                            if (EventQueue.readPos == 60) {
                                EventQueue.readPos = 0;
                            }
                        }
                    }
                    // Event 4 is the wake-up that setTimed(false) posts; it is dropped if timed
                    // mode is back on by the time it is read.
                    if (EventQueue.timed && eventType == 4) {
                        hasEvent = false;
                    }
                    // Dispatch happens outside the lock, so other threads can enqueue while a
                    // handler runs.
                    if (hasEvent) {
                        ScreenManager.dispatch(eventType, arg1, arg2);
                    }
                    final long currentTimeMillis = System.currentTimeMillis();
                    if (!EventQueue.timed || EventQueue.nextTickTime > currentTimeMillis) {
                        continue;
                    }
                    // The next tick is set from the previous target, not from now, so after a late
                    // wake-up ticks fire back to back until caught up. With interval 50, waking
                    // 120 ms after a due tick fires three ticks in a row.
                    EventQueue.nextTickTime += EventQueue.interval;
                    ScreenManager.dispatch(16, EventQueue.interval, 0);
                    ScreenManager.update();
                }
            }
            catch (Throwable t) {}
        }
        EventQueue.thread = null;
    }

    /**
     * Switching timed mode off posts event 4 to wake the thread from a bounded wait. Switching it
     * on schedules the first tick one interval ahead.
     */
    public static void setTimed(final boolean timed, final int interval) {
        synchronized (EventQueue.queue) {
            EventQueue.timed = timed;
            EventQueue.interval = interval;
            if (!EventQueue.timed) {
                // timed is already false here, so enqueue accepts event 4.
                enqueue(4, 0, 0);
            }
            else {
                EventQueue.nextTickTime = System.currentTimeMillis() + EventQueue.interval;
            }
            EventQueue.queue.notify();
        }
    }

    public static boolean isTimed() {
        return EventQueue.timed;
    }

    public static final void enqueue(final int eventType, final int arg1, final int arg2) {
        synchronized (EventQueue.queue) {
            // Event 4 is refused while timed mode is on.
            if ((EventQueue.timed && eventType == 4) || (EventQueue.writePos + 3) % 60 == EventQueue.readPos) {
                return;
            }
            EventQueue.queue[EventQueue.writePos++] = eventType;
            EventQueue.queue[EventQueue.writePos++] = arg1;
            EventQueue.queue[EventQueue.writePos++] = arg2;
            if (EventQueue.writePos == 60) {
                EventQueue.writePos = 0;
            }
            EventQueue.queue.notify();
        }
    }

    /**
     * The join is skipped when stop runs on the queue thread itself, because a thread joining
     * itself would wait forever.
     */
    public static final void stop() {
        synchronized (EventQueue.queue) {
            EventQueue.stopped = true;
            EventQueue.queue.notify();
        }
        if (EventQueue.thread == Thread.currentThread()) {
            return;
        }
        try {
            EventQueue.thread.join();
        }
        catch (Exception ex) {}
    }

    static {
        EventQueue.queue = new int[60];
        EventQueue.writePos = 0;
        EventQueue.readPos = 0;
        EventQueue.stopped = false;
        EventQueue.timed = false;
        EventQueue.nextTickTime = 0L;
    }
}
