/*
 * Holds an Activity behind an Object field and reports whether it is a FragmentActivity. The
 * constructor rejects null. getFragmentActivity casts, so it throws ClassCastException for a plain
 * Activity.
 */
package android.app;

import android.support.v4.app.FragmentActivity;

/** Holds either a FragmentActivity or a plain Activity. **/
public class LifecycleActivity {

    private final Object activity;

    public LifecycleActivity(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }

    public boolean isFragmentActivity() {
        return this.activity instanceof FragmentActivity;
    }

    public final boolean isActivity() {
        return this.activity instanceof Activity;
    }

    public Activity getActivity(){
        return (Activity) activity;
    }

    public FragmentActivity getFragmentActivity() {
        return (FragmentActivity) activity;
    }
}
