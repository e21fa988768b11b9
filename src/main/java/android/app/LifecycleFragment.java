package android.app;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Interface used to communicate between a Fragment and LifecycleCallbacks.
 */
public interface LifecycleFragment {

    /**
     * Adds a LifecycleCallback object to this fragment.
     *
     * @param tag      the key under which the callback is stored.
     * @param callback the callback to add.
     */
    void addCallback(String tag, LifecycleCallback callback);

    /**
     * Returns the LifecycleCallback stored under the given key.
     *
     * @param tag   the key under which the callback is stored.
     * @param clazz the LifecycleCallback class.
     */
    <T extends LifecycleCallback> T getCallbackOfType(String tag, Class<T> clazz);

    /**
     * Lets a stored callback start an activity through this fragment; requestCode identifies that
     * request when its result comes back.
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * Returns the activity the callback is requested from.
     */
    Activity getActivity();
}
