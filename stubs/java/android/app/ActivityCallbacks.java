// Stand-in for Play services' measurement activity lifecycle callbacks (zzhl: screen and session tracking); compile-only, nothing is tracked.
package android.app;

import android.os.Bundle;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private final RemoteConfigClient client;

    ActivityCallbacks(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
