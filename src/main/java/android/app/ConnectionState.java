package android.app;

import android.os.Bundle;

/**
 * Interface for one of the possible states we can be in when
 * interacting with the underlying GoogleApiClient.
 */
public interface ConnectionState {
    /**
     * Runs right after this state becomes the current one.
     */
    void begin();

    void connect();

    /**
     * Returns true when the manager should clear its recorded failures.
     */
    boolean disconnect();

    <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>>
    T enqueue(T call);

    <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>>
    T execute(T call);

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void reportCompletion(ConnectionResult result, Api<?> api, boolean background);
}
