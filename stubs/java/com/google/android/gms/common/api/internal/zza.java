// Stand-in for Play services' com.google.android.gms.common.api.internal.zza: the headless framework
// fragment that holds an activity's LifecycleCallbacks and passes its lifecycle on to them
// (do__3 = lifecycle state 0..5, if__3 = the saved state).
package com.google.android.gms.common.api.internal;

import android.app.LifecycleFragment;
import android.app.LifecycleStartRunnable;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class zza extends android.app.Fragment implements LifecycleFragment {
    private static final String TAG = "LifecycleFragmentImpl";
    private static final WeakHashMap<android.app.Activity, WeakReference<zza>> FRAGMENTS = new WeakHashMap<>();

    private final Map<String, LifecycleCallback> callbacks = new android.support.v4.util.ArrayMap<>();
    private int state = 0;
    private Bundle savedState;

    public static zza of(android.app.Activity activity) {
        WeakReference<zza> ref = FRAGMENTS.get(activity);
        zza fragment = ref != null ? ref.get() : null;
        if (fragment != null) {
            return fragment;
        }
        fragment = (zza) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment == null || fragment.isRemoving()) {
            fragment = new zza();
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        FRAGMENTS.put(activity, new WeakReference<>(fragment));
        return fragment;
    }

    public static int do__3(zza fragment) {
        return fragment.state;
    }

    public static Bundle if__3(zza fragment) {
        return fragment.savedState;
    }

    @Override
    public void addCallback(String tag, LifecycleCallback callback) {
        if (callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        callbacks.put(tag, callback);
        if (state > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleStartRunnable(this, callback, tag));
        }
    }

    @Override
    public <T extends LifecycleCallback> T getCallbackOfType(String tag, Class<T> clazz) {
        return clazz.cast(callbacks.get(tag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
        savedState = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> e : callbacks.entrySet()) {
            e.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(e.getKey()) : null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        state = 2;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        state = 3;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, LifecycleCallback> e : callbacks.entrySet()) {
            Bundle bundle = new Bundle();
            e.getValue().onSaveInstanceState(bundle);
            outState.putBundle(e.getKey(), bundle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        state = 4;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        state = 5;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onDestroy();
        }
    }
}
