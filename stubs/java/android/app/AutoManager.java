// Stand-in for Play services' com.google.android.gms.common.api.internal.zai (AutoManageHelper), which
// the decompiled GoogleApiClient.Builder calls AutoManager: keeps auto-managed clients connected while
// their activity is started and tells the listener of a failure.
package android.app;

import android.util.SparseArray;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class AutoManager extends LifecycleCallback {
    private final SparseArray<GoogleApiClient> clients = new SparseArray<>();
    private final SparseArray<GoogleApiClient.OnConnectionFailedListener> listeners = new SparseArray<>();
    private boolean started;

    private AutoManager(LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("AutoManageHelper", this);
    }

    public static AutoManager forActivity(LifecycleActivity activity) {
        LifecycleFragment fragment = getFragment(activity.getActivity());
        AutoManager manager = fragment.getCallbackOfType("AutoManageHelper", AutoManager.class);
        return manager != null ? manager : new AutoManager(fragment);
    }

    public void addAutoManage(int clientId, GoogleApiClient client,
            GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(client, "GoogleApiClient instance cannot be null");
        Preconditions.checkState(clients.indexOfKey(clientId) < 0,
                "Already managing a GoogleApiClient with id " + clientId);
        clients.put(clientId, client);
        // The listener is only stored in this stub; in Play services the helper also registers for
        // the client's connection failures and hands each one to this listener.
        listeners.put(clientId, listener);
        if (started) {
            client.connect();
        }
    }

    @Override
    public void onStart() {
        started = true;
        for (int i = 0; i < clients.size(); i++) {
            clients.valueAt(i).connect();
        }
    }

    @Override
    public void onStop() {
        started = false;
        for (int i = 0; i < clients.size(); i++) {
            clients.valueAt(i).disconnect();
        }
    }
}
