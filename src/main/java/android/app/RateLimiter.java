/*
 * Grants tryAcquire at most once per 30,000 ms, measured from the last granted call, with the
 * check and the update done under one lock.
 */
package android.app;

import javax.annotation.concurrent.GuardedBy;

public final class RateLimiter {
    private final Object lock = new Object();
    @GuardedBy("lock")
    private long lastAcquireTimeMillis = Long.MIN_VALUE;
    private final long minIntervalMillis = Math.round(30000.0d);

    public RateLimiter(double maxRequestFrequency) {
    }

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            long currentTimeMillis = System.currentTimeMillis();
            // Starting at Long.MIN_VALUE makes the first call succeed; for example, last=1,000 and
            // now=20,000 gives 31,000 > 20,000, so the call is refused.
            if (this.lastAcquireTimeMillis + this.minIntervalMillis > currentTimeMillis) {
                return false;
            }
            this.lastAcquireTimeMillis = currentTimeMillis;
            return true;
        }
    }
}
