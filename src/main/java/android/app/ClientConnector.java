/*
 * A connection state that runs API calls directly against the clients of a shared
 * ConnectionStateManager. execute sends each operation to the client registered for its key. It
 * fails the operation with status 17 when that client is down and a failure is recorded for the
 * key, and it posts a suspension task if the remote end has died. disconnect is deferred while
 * transforms are pending and sets the pending flag. connect clears that flag and posts a
 * ConnectedTask, while abortPending clears it, releases tracked calls and retries disconnect.
 */
package android.app;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public final class ClientConnector implements ConnectionState {

  final ConnectionStateManager client;
  // Set while a disconnect waits for pending transforms to finish.
  private boolean pending = false;

  public ClientConnector(ConnectionStateManager client) {
    this.client = client;
  }

  @Override
  public final <A extends Api.AnyClient,
      R extends Result,
      T extends ApiOperations.Operation<R, A>> T enqueue(T code) {
    // Nothing is queued here; the operation runs at once through execute.
    return execute(code);
  }

  @Override
  public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends
      Result, A>> T execute(T code) {
    try {
      client.client.unconsumedApiCalls.track(code);
      Api.ClientKey key = code.getClientKey();
      Api.Client apiClient = client.client.clientsByApi.get(key);
      Api.AnyClient options = apiClient;
      Preconditions.checkNotNull(options, "Appropriate Api was not requested.");
      // Status 17 is set only when both conditions hold, so a disconnected client with no recorded
      // failure still gets the call.
      if (!apiClient.isConnected() && client.failures.containsKey(code.getClientKey())) {
        code.setFailedResult(new Status(17));
      } else {
        // For ServiceClient instances, the operation runs against the object returned by
        // getServiceOrThrow rather than against the client itself.
        if (options instanceof ServiceClient) {
          options = (Api.AnyClient) ((ServiceClient) options).getServiceOrThrow();
        }
        code.run((A) options);
      }
    } catch (DeadObjectException deadObjectException) {
      client.postStateTask(new ConnectionSuspendedTask(this, this));
    }
    return code;
  }

  @Override
  public final void begin() {

  }

  @Override
  public final boolean disconnect() {
    // A repeat disconnect while one is already deferred returns false without clearing callbacks
    // again.
    if (pending) {
      return false;
    }
    if (client.client.hasPendingTransforms()) {
      // Callbacks on every pending transform are cleared, and false tells the caller the
      // disconnect has not finished yet.
      pending = true;

      for (TransformedResultImpl transform : client.client.pendingTransforms) {
        transform.clearCallback();
      }

      return false;
    } else {
      client.switchToDisconnected(null);

      return true;
    }
  }

  @Override
  public final void onConnected(Bundle connectionHint) {

  }

  @Override
  public final void connect() {
    if (pending) {
      pending = false;
      client.postStateTask(new ConnectedTask(this, this));
    }
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    client.switchToDisconnected(null);
    client.callbacks.onInterrupted(cause, pending);
  }

  @Override
  public final void reportCompletion(ConnectionResult result, Api<?> api, boolean
      forceFailureUnlessReady) {
  }

  /**
   * Because pending is cleared first, the disconnect call below can switch to disconnected if no
   * transforms remain.
   */
  final void abortPending() {
    if (pending) {
      pending = false;
      client.client.unconsumedApiCalls.release();

      disconnect();
    }
  }
}
