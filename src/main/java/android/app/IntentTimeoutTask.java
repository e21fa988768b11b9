/*
 * Runs when a PendingBroadcast's 9000 ms timeout fires: it logs a warning naming the intent's
 * action and finishes that broadcast.
 */
package android.app;

import android.content.Intent;
import android.util.Log;

final class IntentTimeoutTask
    implements Runnable {
  private final PendingBroadcast owner;
  private final Intent intent;

  @Override
  public final void run() {
    final PendingBroadcast owner = this.owner;
    final String action = intent.getAction();

    final StringBuilder sb = new StringBuilder(61 + String.valueOf(action).length());
    sb.append("Service took too long to process intent: ")
        .append(action)
        .append(" App may get closed.");

    Log.w("EnhancedIntentService", sb.toString());
    // finish does nothing if the broadcast was already finished, so a timeout racing normal
    // completion has no extra effect.
    owner.finish();
  }

  IntentTimeoutTask(PendingBroadcast owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }
}
