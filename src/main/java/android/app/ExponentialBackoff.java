/*
 * Backoff whose delay grows geometrically: initialDelay times multiplier raised to the attempt
 * number.
 */
package android.app;

public class ExponentialBackoff implements BackoffPolicy {
    private final long initialDelay;
    private final int multiplier;

    public ExponentialBackoff(long initialDelay, int multiplier) {
        this.initialDelay = initialDelay;
        this.multiplier = multiplier;
    }

    public long getDelayMillis(int attempt) {
        // Computed in double and truncated to long; e.g. initialDelay 100, multiplier 2, attempt 3
        // gives 800 ms.
        return (long) (((double) this.initialDelay) * Math.pow((double) this.multiplier, (double) attempt));
    }
}
