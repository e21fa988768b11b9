package android.app;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

/**
 * Process-wide singleton that tracks foreground and background state from activity and trim-memory
 * callbacks. State flags are atomic; the listener list is guarded by sInstance.
 */
public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2 {
    private static final  BackgroundDetector sInstance = new BackgroundDetector();
    /**
     * A listener to track the foreground/background state of a process.
     */
    public interface BackgroundListener{
        /**
         * Called when the application's background state changes.
         * @param isInBackground true if the application is in the background.
         */
         void onBackgroundChanged(boolean isInBackground);
    }
    private final AtomicBoolean inBackground = new AtomicBoolean();
    /**
     * Becomes true once a callback or the first probe has set the state, so the importance probe
     * runs at most once.
     */
    private final AtomicBoolean hasChecked = new AtomicBoolean();
    @GuardedBy("sInstance")
    private final ArrayList<BackgroundListener> listeners = new ArrayList<>();
    @GuardedBy("sInstance")
    private boolean registered = false;
    private BackgroundDetector() {
    }
    public static BackgroundDetector getInstance(){
        return sInstance;
    }
    /**
     * Registers this singleton for activity life-cycle and component callbacks, once.
     */
    public static void initialize(Application application) {
        // The registered flag, read and set under the lock, keeps repeated initialize calls from
        // registering the callbacks twice.
        synchronized (sInstance) {
            if (!sInstance.registered) {
                application.registerActivityLifecycleCallbacks(sInstance);
                application.registerComponentCallbacks(sInstance);
                sInstance.registered = true;
            }
        }
    }
    /**
     * Checks whether this application is running in the background.
     * @param defaultValue value returned when the state can't be determined.
     * @return true if the application is in the background.
     */
    @TargetApi(16)
    public final boolean checkInBackground(boolean defaultValue) {
        // Before any callback has arrived, the state is probed from process importance. If the
        // version check fails, defaultValue is returned and nothing is recorded, so a later call
        // probes again.
        if (!hasChecked.get()) {
            if (!BuildVersionUtils.isFeatureAvailableC()) {
                return defaultValue;
            }

                ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(myProcess);
                // getAndSet lets only one caller apply the probe. An importance above
                // IMPORTANCE_FOREGROUND means the process is less important than foreground.
                if (!hasChecked.getAndSet(true) && myProcess.importance > ActivityManager.RunningAppProcessInfo
                        .IMPORTANCE_FOREGROUND) {
                    // The process is already in the background before any callback arrived.
                    inBackground.set(true);
                }
        }
        return isInBackground();
    }
    /**
     * Returns whether the application is in the background.
     */
    public final boolean isInBackground() {
        return inBackground.get();
    }
    /**
     * Adds a listener to be notified when the application goes in and out of background.
     */
    public final void addListener(BackgroundListener listener) {
        synchronized (sInstance) {
            listeners.add(listener);
        }
    }
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // compareAndSet notifies only on a true-to-false transition, so repeated creates or
        // resumes while in the foreground stay silent.
        boolean wasBackground = inBackground.compareAndSet(true, false);
        hasChecked.set(true);
        if (wasBackground) {
            notifyListeners(false);
        }
    }
    public final void onActivityResumed(Activity activity) {
        boolean wasBackground = inBackground.compareAndSet(true, false);
        hasChecked.set(true);
        if (wasBackground) {
            notifyListeners(false);
        }
    }
    @Override
    public final void onTrimMemory(int level) {
        // Only TRIM_MEMORY_UI_HIDDEN marks the process as background; other trim levels are
        // ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN &&
                inBackground.compareAndSet(false, true)) {
            hasChecked.set(true);
            notifyListeners(true);
        }
    }
    private final void notifyListeners(boolean background) {
        // Listeners run while the sInstance lock is held, so addListener on another thread waits
        // until they return.
        synchronized (sInstance) {
            for (BackgroundListener listener : listeners) {
                listener.onBackgroundChanged(background);
            }
        }
    }
    public final void onActivityPaused(Activity activity) { }
    public final void onActivityStopped(Activity activity) { }
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    public final void onActivityDestroyed(Activity activity) { }
    public final void onActivityStarted(Activity activity) { }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) { }
    @Override
    public final void onLowMemory() { }
}
