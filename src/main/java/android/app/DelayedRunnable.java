package android.app;

import android.os.Looper;

final class DelayedRunnable implements Runnable {
    private final DelayedAction owner;

    DelayedRunnable(DelayedAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Work must not run on the main thread; hand it over instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.owner.tracker.getDispatcher().submit(this);
            return;
        }
        // The mark is cleared before run() so run() can schedule again. If a cancel already
        // cleared it, the work is skipped.
        boolean scheduled = this.owner.isScheduled();
        this.owner.scheduledAt = 0;
        if (scheduled) {
            this.owner.run();
        }
    }
}
