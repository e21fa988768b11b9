/*
 * Immutable attempt counter paired with a backoff and retry policy; advancing or resetting returns
 * a new instance.
 */
package android.app;

public class RetryState {
    private final int attempt;
    private final BackoffPolicy backoff;
    private final RetryPolicy policy;

    public RetryState(BackoffPolicy backoff, RetryPolicy policy) {
        this(0, backoff, policy);
    }

    public RetryState(int attempt, BackoffPolicy backoff, RetryPolicy policy) {
        this.attempt = attempt;
        this.backoff = backoff;
        this.policy = policy;
    }

    /**
     * e.g. attempt 2 with ExponentialBackoff(100, 2) gives 400 ms.
     */
    public long getDelay() {
        return this.backoff.getDelayMillis(this.attempt);
    }

    /**
     * The retry policy is not consulted; the count just grows by one.
     */
    public RetryState nextAttempt() {
        return new RetryState(this.attempt + 1, this.backoff, this.policy);
    }

    public RetryState reset() {
        return new RetryState(this.backoff, this.policy);
    }
}
