/*
 * Declares the two calls a receiver delegate provides: handling an intent and exposing its pending
 * result.
 */
package android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface ReceiverCallback {
  void onReceive(Context context, Intent intent);
  BroadcastReceiver.PendingResult getPendingResult();
}
