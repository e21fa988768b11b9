/*
 * Calls the callback's lifecycle methods in order, each gated by a threshold on zzc.do__3, which
 * is read again before every step.
 */
package android.app;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzc;

/**
 * Replays the lifecycle callbacks up to the state recorded by the given {@link zzc}.
 */
public final class LifecycleFragmentRunnable implements Runnable {

  private final zzc fragment;
  private final LifecycleCallback callback;
  private final String key;

  public LifecycleFragmentRunnable(
          zzc fragment,
          LifecycleCallback callback,
          String key) {
    this.fragment = fragment;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public final void run() {
    // Example: a value of 3 gives onCreate, onStart and onResume; 5 adds onStop and onDestroy.
    // onCreate gets the bundle stored under key, or null when if__3 returns null.
    if (zzc.do__3(fragment) > 0) {
      callback.onCreate(
              zzc.if__3(fragment) != null ? zzc.if__3(fragment).getBundle(key) : null);
    }
    if (zzc.do__3(fragment) >= 2) {
      callback.onStart();
    }
    if (zzc.do__3(fragment) >= 3) {
      callback.onResume();
    }
    if (zzc.do__3(fragment) >= 4) {
      callback.onStop();
    }
    if (zzc.do__3(fragment) >= 5) {
      callback.onDestroy();
    }
  }
}
