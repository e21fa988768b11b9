/*
 * Runs a subclass's run() once after a delay, using one main-looper Handler shared by all
 * instances. scheduledAt holds the clock time of the last schedule, and 0 means nothing is
 * pending. cancel and DelayedRunnable both reset it to 0. reschedule only moves a post that
 * schedule already made.
 */
package android.app;

import android.os.Handler;

abstract class DelayedAction {
    private static volatile Handler handler;
    volatile long scheduledAt;
    final Callback tracker;
    private final Runnable delayedRunnable;

    DelayedAction(Callback callback) {
        Preconditions.checkNotNull(callback);
        this.tracker = callback;
        this.delayedRunnable = new DelayedRunnable(this);
    }

    public abstract void run();

    /**
     * Any pending post is cancelled first, so a negative delay just leaves the action cancelled.
     */
    public final void schedule(long delayMillis) {
        cancel();
        if (delayMillis >= 0) {
            this.scheduledAt = this.tracker.getClock().currentTimeMillis();
            // If the post is refused, the failure is only reported to the monitor and scheduledAt
            // keeps its value.
            if (!getHandler().postDelayed(this.delayedRunnable, delayMillis)) {
                this.tracker.getMonitor().errorWithArg("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final void reschedule(long delayMillis) {
        if (isScheduled()) {
            if (delayMillis < 0) {
                cancel();
                return;
            }
            // Timing counts from the first schedule: with a delay of 10000, a reschedule to 15000
            // after 4000 have passed reposts with 11000. If 20000 had passed, remaining would be
            // 0.
            long elapsed = Math.abs(this.tracker.getClock().currentTimeMillis() - this.scheduledAt);
            long remaining = Math.max(0, delayMillis - elapsed);
            getHandler().removeCallbacks(this.delayedRunnable);
            if (!getHandler().postDelayed(this.delayedRunnable, remaining)) {
                this.tracker.getMonitor().errorWithArg("Failed to adjust delayed post. time", remaining);
            }
        }
    }

    public final long getElapsedTime() {
        // A scheduledAt of 0 means not scheduled, so the elapsed time is reported as 0.
        if (this.scheduledAt == 0) {
            return 0;
        }
        return Math.abs(this.tracker.getClock().currentTimeMillis() - this.scheduledAt);
    }

    public final boolean isScheduled() {
        return this.scheduledAt != 0;
    }

    public final void cancel() {
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.delayedRunnable);
    }

    // Lazily creates one main-looper handler shared by all instances.
    private final Handler getHandler() {
        // This read needs no lock because the field is volatile, so a handler set under the lock
        // is seen fully built.
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedAction.class) {
            if (handler == null) {
                handler = new LooperHandler(this.tracker.getContext().getMainLooper());
            }
            return handler;
        }
    }
}
