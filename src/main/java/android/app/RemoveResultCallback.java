/*
 * Status listener that removes its result from the owning PendingOperations once any status
 * arrives, success or failure, so finished results stop being tracked or cancelled.
 */
package android.app;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class RemoveResultCallback implements PendingResult.StatusCallback {

  private final PendingOperations owner;
  private final BasePendingResult<?> result;

  RemoveResultCallback(PendingOperations owner, BasePendingResult<?> result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void onStatusReceived(Status status) {
    owner.pendingResults.remove(result);
  }
}
