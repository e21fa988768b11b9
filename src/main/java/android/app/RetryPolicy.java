/*
 * Marker interface with no methods; RetryState stores one beside its backoff.
 */
package android.app;

public interface RetryPolicy {
}
