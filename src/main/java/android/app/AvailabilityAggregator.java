/*
 * Collects one connection result per API key and completes a single task once every key has
 * reported. The task gets the per-key messages when no result was an error, or fails with an
 * AvailabilityException carrying all results when any was.
 */
package android.app;

import com.google.android.gms.common.api.AvailabilityException;

import java.util.Map;
import java.util.Set;

public final class AvailabilityAggregator {
    private final ArrayMap<ApiKey<?>, String> messages = new ArrayMap();
    private final TaskCompletionSource<Map<ApiKey<?>, String>> resultSource = new TaskCompletionSource();
    private boolean hasError = false;
    private final ArrayMap<ApiKey<?>, ConnectionResult> connectionResults = new ArrayMap();
    private int pendingCount;



    public AvailabilityAggregator(Iterable<? extends GoogleApi<?>> iterable) {
        for (GoogleApi<?> googleApi : iterable) {
            this.connectionResults.put(googleApi.getApiKey(), null);
        }
        // The map collapses duplicate keys from the iterable, so the count is of distinct keys,
        // each seeded with a null result.
        this.pendingCount = this.connectionResults.keySet().size();
    }

    public final Set<ApiKey<?>> getClientKeys() {
        return this.connectionResults.keySet();
    }

    public final Task<Map<ApiKey<?>, String>> getTask() {
        return this.resultSource.getTask();
    }

    public final void onResultReceived(ApiKey<?> apiKey, ConnectionResult connectionResult, String str) {
        this.connectionResults.put(apiKey, connectionResult);
        this.messages.put(apiKey, str);
        this.pendingCount--;
        if (connectionResult.isError()) {
            // The error flag never resets, so one failed key fails the whole task.
            this.hasError = true;
        }
        if (this.pendingCount == 0) {
            if (this.hasError) {
                this.resultSource.setException(new AvailabilityException(this.connectionResults));
            } else {
                this.resultSource.setResult(this.messages);
            }
        }
    }
}
