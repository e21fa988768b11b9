/*
 * Removes a pending result from a ClientRegistry by its sequence number and unlinks itself from a
 * binder. It does the same work whether it is called as a result removal listener or as a binder
 * death recipient. The registry, result and binder are all held weakly, so each step runs only for
 * the referents that are still reachable.
 */
package android.app;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

final class DeathRemovalListener implements ResultRemovalListener, IBinder.DeathRecipient {
  private final WeakReference<ClientRegistry> clientRef;

  private final WeakReference<BasePendingResult<?>> resultRef;

  private final WeakReference<IBinder> binderRef;

  private DeathRemovalListener(
      BasePendingResult<?> result,
      ClientRegistry client,
      IBinder binder) {
    this.clientRef = new WeakReference<>(client);
    this.resultRef = new WeakReference<>(result);
    this.binderRef = new WeakReference<>(binder);
  }

  /**
   * The fourth argument is ignored and only selects this package-visible constructor.
   */
  DeathRemovalListener(
      BasePendingResult<?> result,
      ClientRegistry client,
      IBinder binder,
      TrackerRemovalListener unused) {
    this(result, client, binder);
  }

  @Override
  public final void onRemoved(BasePendingResult<?> result) {
    unlinkAndRemove();
  }

  @Override
  public final void binderDied() {
    unlinkAndRemove();
  }

  private final void unlinkAndRemove() {
    BasePendingResult<?> result = resultRef.get();
    ClientRegistry client = clientRef.get();
    if (client != null && result != null) {
      client.remove(result.getSequenceNumber());
    }
    IBinder binder = binderRef.get();
    if (binder != null) {
      // unlinkToDeath throws NoSuchElementException when this recipient is not linked, which is
      // ignored so that both callbacks can reach this path.
      try {
        binder.unlinkToDeath(this, 0);
      } catch (NoSuchElementException ignored) {
      }
    }
  }
}
