// Stand-in for Play services' com.google.android.gms.common.api.internal.LifecycleCallback: an object
// that lives in an activity's headless lifecycle fragment (zza for framework activities, zzc for
// support ones) and hears that activity's lifecycle.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.LifecycleFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class LifecycleCallback {
    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        this.mLifecycleFragment = fragment;
    }

    public static LifecycleFragment getFragment(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return zzc.of((FragmentActivity) activity);
        }
        return zza.of(activity);
    }

    public Activity getActivity() {
        return mLifecycleFragment.getActivity();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
