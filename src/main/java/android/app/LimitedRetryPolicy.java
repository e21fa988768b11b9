/*
 * RetryPolicy holding a maximum attempt count, which defaults to one when none is given.
 */
package android.app;

public class LimitedRetryPolicy implements RetryPolicy {
    private final int maxAttempts;

    public LimitedRetryPolicy() {
        this(1);
    }

    public LimitedRetryPolicy(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
