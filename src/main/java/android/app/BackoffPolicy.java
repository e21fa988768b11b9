/*
 * Maps a retry attempt number to the delay in milliseconds before it.
 */
package android.app;

public interface BackoffPolicy {
    long getDelayMillis(int i);
}
