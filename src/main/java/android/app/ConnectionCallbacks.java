package android.app;

import android.os.Bundle;

/**
 * Callbacks for changes of a connection's state.
 */
public interface ConnectionCallbacks {
  void onStatusChanged(ConnectionResult connectionResult);

  /**
   * The flag tells the listener whether failure fallback may be used.
   */
  void onInterrupted(int cause, boolean enableFailureFallback);

  void onBundleReceived(Bundle connectionHint);
}
