/*
 * Turns the availability check started by ConnectionManager.connect into connection state. Under
 * the manager's lock it fills connectionResults and picks failureResult. It then either flushes
 * queued operations or reports the failure, and finally wakes threads waiting on the manager's
 * condition.
 */
package android.app;

import android.util.Log;

import com.google.android.gms.common.api.AvailabilityException;

import java.util.Map;

final class ConnectionlessResultCallback implements OnCompleteListener<Map<ApiKey<?>, String>> {

  private final ConnectionManager manager;

  ConnectionlessResultCallback(ConnectionManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onComplete(Task<Map<ApiKey<?>, String>> task) {
    manager.lock.lock();
    try {
      if (!manager.connecting) {
        // The API was disconnected while we were getting availability information, so just
        // ignore the result.
        return;
      }

      // A successful check marks every client SUCCESS, so a failure can only come from pending
      // results.
      if (task.isSuccessful()) {
        manager.connectionResults = new ArrayMap<>(manager.clientsByKey.size());
        for (ApiClient<?> client : manager.clientsByKey.values()) {
          manager.connectionResults.put(client.getApiKey(), ConnectionResult.SUCCESS);
        }
      } else if (task.getException() instanceof AvailabilityException) {
        AvailabilityException e = (AvailabilityException) task.getException();
        // When allApisAvailable is set, results are built per client from the exception, with
        // retryable failures stored as code 16; otherwise the exception's own map is used as it
        // is.
        if (manager.allApisAvailable) {
          manager.connectionResults = new ArrayMap<>(manager.clientsByKey.size());
          for (ApiClient<?> client : manager.clientsByKey.values()) {
            ApiKey<?> apiKey = client.getApiKey();
            ConnectionResult result = e.do__2(client);
            if (manager.shouldRetryWith(client, result)) {
              manager.connectionResults.put(apiKey, new ConnectionResult(16));
            } else {
              manager.connectionResults.put(apiKey, result);
            }
          }
        } else {
          manager.connectionResults = e.yx();
        }

        manager.failureResult = manager.pickBestFailure();
      } else {
        // Any other exception leaves an empty result map and failure code 8, so the manager
        // reports neither connected nor connecting.
        Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
        manager.connectionResults = new ArrayMap<>(manager.clientsByKey.size());
        manager.failureResult = new ConnectionResult(8);
      }

      // Results set while waiting override those above, and the failure is chosen again.
      if (manager.pendingResults != null) {
        manager.connectionResults.putAll(manager.pendingResults);
        manager.failureResult = manager.pickBestFailure();
      }

      if (manager.failureResult == null) {
        manager.updateRequiredScopes();
        manager.flushPending();
      } else {
        // Clearing connecting lets the next connect start a new check.
        manager.connecting = false;
        manager.listener.onStatusChanged(manager.failureResult);
      }

      manager.condition.signalAll();
    } finally {
      manager.lock.unlock();
    }
  }
}
