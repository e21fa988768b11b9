/*
 * Runs the callback's lifecycle methods in order, each only once zza.do__3 reaches its threshold;
 * the value is read afresh before each call.
 */
package android.app;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zza;

/**
 * Replays the lifecycle callbacks up to the state recorded by the given {@link zza}.
 */
public final class LifecycleStartRunnable implements Runnable {

  private final zza fragment;
  private final LifecycleCallback callback;
  private final String key;

  public LifecycleStartRunnable(
      zza fragment,
      LifecycleCallback callback,
      String key) {
    this.fragment = fragment;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public final void run() {
    // Example: a value of 2 gives onCreate then onStart; 4 adds onResume and onStop. The create
    // bundle comes from if__3 under key, or is null when if__3 returns null.
    if (zza.do__3(fragment) > 0) {
      callback.onCreate(
          zza.if__3(fragment) != null ? zza.if__3(fragment).getBundle(key) : null);
    }
    if (zza.do__3(fragment) >= 2) {
      callback.onStart();
    }
    if (zza.do__3(fragment) >= 3) {
      callback.onResume();
    }
    if (zza.do__3(fragment) >= 4) {
      callback.onStop();
    }
    if (zza.do__3(fragment) >= 5) {
      callback.onDestroy();
    }
  }
}
