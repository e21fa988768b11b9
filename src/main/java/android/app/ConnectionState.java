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

    <A extends Api.ApiOptions, R extends Result, T extends ApiOperations.ApiCall<R, A>>
    T execute(T call);

    <A extends Api.ApiOptions, T extends ApiOperations.ApiCall<? extends Result, A>>
    T enqueue(T call);

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void reportCompletion(ConnectionResult result, Api<?> api, boolean background);
}
