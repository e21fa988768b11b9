/*
 * Keeps a weakly keyed, synchronized set of pending results so that they can be released or failed
 * together. track adds a result and hands it a listener that takes it out of the set again.
 * release walks a snapshot and, for results with a sequence number, looks up the client by the
 * operation's key and uses its binder to choose between a death listener, a cancel or a death
 * link. failAll fails every tracked result with status code 8.
 */
package android.app;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
  public static final Status CONNECTION_LOST_STATUS =
      new Status(8, "The connection to Google Play services was lost");

  /** A synchronized set of all tracked pending results. */
  final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(
      Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));

  /** A callback that removes the item from the tracked list. */
  private final ResultRemovalListener removalListener = new TrackerRemovalListener(this);

  /** Client map used to recover the binder. */
  private final Map<Api.ClientKey<?>, Api.Client> clientsByKey;

  /** Represents an empty result. */
  private static final BasePendingResult<?>[] EMPTY_RESULTS = new BasePendingResult[0];

  public PendingResultTracker(Map<Api.ClientKey<?>, Api.Client> clientsByKey) {
    this.clientsByKey = clientsByKey;
  }

  final void track(BasePendingResult<? extends Result> result) {
    this.pendingResults.add(result);
    result.do__5(removalListener);
  }

  /** Releases all tracked pending results. */
  public final void release() {
    // Iterating over a copied array keeps the loop valid while entries are removed from the set,
    // both here and by listeners.
    for (BasePendingResult<?> result : pendingResults.toArray(EMPTY_RESULTS)) {
      result.do__5(null);
      // A result without a sequence number leaves the set only when yN returns true.
      if (result.getSequenceNumber() == null) {
        if (result.yN()) {
          this.pendingResults.remove(result);
        }
      }
      else {
        result.setResultCallback(null);
        Api.Client client = this.clientsByKey.get(
            ((ApiOperations.Operation) result).getClientKey());
        IBinder binder = client.getBinder();
        // With gn true a death listener is attached without linking; a missing or dead binder
        // cancels the result; a live binder gets the listener linked for death notification.
        if (result.gn()) {
          result.do__5(new DeathRemovalListener(result, null,
              binder, null));
        }
        else if ((binder == null) || (!binder.isBinderAlive())) {
          result.do__5(null);
          result.cancel();
          // The result depends on the client so cancel it.
          ClientRegistry clientRegistry = null;
          if (clientRegistry != null) {
            clientRegistry.remove(result.getSequenceNumber());
          }
        }
        else {
          DeathRemovalListener onRemove = new DeathRemovalListener(result,
              null, binder, null);
          result.do__5(onRemove);
          try {
            binder.linkToDeath(onRemove, 0);
          }
          catch (RemoteException localRemoteException) {
            result.cancel();
            ClientRegistry clientRegistry1 = null;
            if (clientRegistry1 != null) {
              clientRegistry1.remove(result.getSequenceNumber());
            }
          }
        }
        // Every result with a sequence number leaves the set, whichever branch ran.
        this.pendingResults.remove(result);
      }
    }
  }

  /** Fails all outstanding results. */
  public final void failAll() {
    for (BasePendingResult<?> result : pendingResults.toArray(EMPTY_RESULTS)) {
      result.try_(CONNECTION_LOST_STATUS);
    }
  }
}
