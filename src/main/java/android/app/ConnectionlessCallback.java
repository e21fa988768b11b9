/*
 * Turns the outcome of an availability check into per-API connection results for a
 * ConnectionManager, holding the manager's lock throughout. On success, each optional client maps
 * to SUCCESS. On an AvailabilityException, results come from the exception, and when
 * allApisAvailable is set, failures for which shouldRetryWith holds become code 16. Any other
 * failure yields an empty map. If the manager is connected, the results are merged into its
 * connection results. When no failure is picked, required scopes are updated, queued work is
 * flushed and waiters are woken.
 */
package android.app;

import android.util.Log;

import com.google.android.gms.common.api.AvailabilityException;

import java.util.Collections;
import java.util.Map;

final class ConnectionlessCallback implements OnCompleteListener<Map<ApiKey<?>, String>> {

  private ConnectionManager owner;
  private CompletionCallback callback;

  final void cancel() {
    callback.onComplete();
  }

  @Override
  public final void onComplete(Task<Map<ApiKey<?>, String>> task) {
    owner.lock.lock();
    try {
      // If connecting has already ended, the results are dropped, but the completion callback
      // still runs.
      if (!owner.connecting) {
        callback.onComplete();

        return;
      }
      if (task.isSuccessful()) {
        owner.pendingResults = new ArrayMap<>(owner.optionalClients.size());
        for (ApiClient apiClient : owner.optionalClients.values()) {
          owner.pendingResults.put(apiClient.getApiKey(), ConnectionResult.SUCCESS);
        }
      } else {
        if (task.getException() instanceof AvailabilityException) {
          AvailabilityException ae = (AvailabilityException) task.getException();
          if (owner.allApisAvailable) {
            owner.pendingResults = new ArrayMap<>(owner.optionalClients.size());
            for (ApiClient apiClient : owner.optionalClients.values()) {
              ApiKey<?> key = apiClient.getApiKey();
              ConnectionResult cr = ae.getConnectionResult(apiClient);

              if (owner.shouldRetryWith(apiClient, cr)) {
                owner.pendingResults.put(key, new ConnectionResult(16));
              } else {
                owner.pendingResults.put(key, cr);
              }
            }
          } else {
            owner.pendingResults = ae.yx();
          }
        } else {
          Log.e("ConnectionlessGAC", "Unexpected availability exception",
              task.getException());
          owner.pendingResults = Collections.emptyMap();
        }
      }
      if (owner.isConnected()) {
        owner.connectionResults.putAll(owner.pendingResults);
        if (owner.pickBestFailure() == null) {
          owner.updateRequiredScopes();
          owner.flushPending();
          owner.condition.signalAll();
        }
      }
      // Reached on every path that continues connecting, so the callback always fires exactly once
      // per onComplete.
      callback.onComplete();

    } finally {
      owner.lock.unlock();
    }

  }
}
