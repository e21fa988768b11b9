package android.app;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wrapper for an Intent with a BroadcastReceiver.PendingResult.
 */
final class PendingBroadcast {
  final Intent intent;

  private final BroadcastReceiver.PendingResult pendingResult;

  /**
   * This is cancelled on finish so the timeout task stops being scheduled once the result is
   * released.
   */
  private final ScheduledFuture<?> timeoutFuture;
  private boolean finished = false;

  PendingBroadcast(Intent intent, BroadcastReceiver.PendingResult result, ScheduledExecutorService saver) {
    this.intent = intent;
    this.pendingResult = result;

    // Finishes the result anyway if the intent is not handled in time.
    this.timeoutFuture = saver.schedule(
        new IntentTimeoutTask(this, intent),
        9000L,
        TimeUnit.MILLISECONDS);
  }

  /**
   * Finishes the PendingResult.
   */
  final synchronized void finish() {
    // The timeout task and the normal handler may both call this. The flag ensures
    // pendingResult.finish() runs only once.
    if (!finished) {
      pendingResult.finish();
      timeoutFuture.cancel(false);
      finished = true;
    }
  }
}
