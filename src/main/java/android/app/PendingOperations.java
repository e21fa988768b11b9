/*
 * Tracks pending results and task sources, each with a flag that says whether optional
 * cancellation applies, and cancels them in bulk. Both maps are synchronized and weakly keyed.
 * Each tracked item gets a completion listener that removes it once it finishes. cancelOptional
 * fails only flagged items, using the canceled status, while cancelAll fails every item, using the
 * connection-lost status.
 */
package android.app;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingOperations {

  final Map<BasePendingResult<?>, Boolean> pendingResults =
      Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
  final Map<TaskCompletionSource<?>, Boolean> pendingTasks =
      Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

  final void trackResult(BasePendingResult<? extends Result> result, boolean shouldCancel) {
    pendingResults.put(result, shouldCancel);
    result.addStatusListener(new RemoveResultCallback(this, result));
  }

  final <TResult> void trackTask(TaskCompletionSource<TResult> task, boolean shouldCancel) {
    pendingTasks.put(task, shouldCancel);
    task.getTask().addOnCompleteListener(new RemoveTaskCallback(this, task));
  }

  final boolean hasPending() {
    return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
  }

  public final void cancelOptional() {
    cancelMatching(/* all */ false, Status.RESULT_CANCELED);
  }

  public final void cancelAll() {
    cancelMatching(/* all */ true, PendingResultTracker.CONNECTION_LOST_STATUS);
  }

  private final void cancelMatching(boolean all, Status status) {
    Map<BasePendingResult<?>, Boolean> pendingResults;
    // Copies are taken under each map's lock because iterating a synchronized map needs its
    // monitor. Failing an item may also trigger its removal listener, which would change the live
    // map mid-loop.
    synchronized (this.pendingResults) {
      pendingResults = new HashMap<>(this.pendingResults);
    }
    Map<TaskCompletionSource<?>, Boolean> pendingTasks;
    synchronized (this.pendingTasks) {
      pendingTasks = new HashMap<>(this.pendingTasks);
    }
    // Trigger callbacks for pending results requiring cancel.
    for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResults.entrySet()) {
      if (all || entry.getValue()) {
        entry.getKey().forceFailureUnlessReady(status);
      }
    }
    // Trigger callbacks for pending tasks requiring cancel.
    for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : pendingTasks.entrySet()) {
      if (all || entry.getValue()) {
        // trySetException leaves task sources that have already completed unchanged instead of
        // throwing.
        entry.getKey().trySetException(new ApiException(status));
      }
    }
  }
}
