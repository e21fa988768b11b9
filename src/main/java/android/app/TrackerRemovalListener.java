package android.app;

import com.google.android.gms.common.api.internal.BasePendingResult;

/** Forwards the onRemoved() call to the tracker. */
final class TrackerRemovalListener implements ResultRemovalListener {
  /** The tracker to forward calls to. */
  private final PendingResultTracker tracker;

  TrackerRemovalListener(PendingResultTracker owner) {
    this.tracker = owner;
  }

  /**
   * Keeps the tracker's set in step when a result removes itself.
   */
  @Override
  public final void onRemoved(BasePendingResult<?> result) {
    tracker.pendingResults.remove(result);
  }
}
