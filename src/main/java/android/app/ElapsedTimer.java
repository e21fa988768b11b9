/*
 * Tracks whether an hour has passed since start(), using the clock's elapsed realtime. A timer
 * that was cleared or never started counts as expired.
 */
package android.app;

final class ElapsedTimer {
    private long startTime;
    private final Clock clock;

    public ElapsedTimer(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void start() {
        this.startTime = this.clock.elapsedRealtime();
    }

    public final void clear() {
        this.startTime = 0;
    }

    /**
     * The argument is not read. For example, a start at 1,000 ms and a query at 3,601,000 ms
     * differ by 3,600,000 ms, so the result is true.
     */
    public final boolean hasHourPassed(long ignored) {
        if (this.startTime == 0) {
            return true;
        }
        return (this.clock.elapsedRealtime() - this.startTime) >= 3600000;
    }
}
