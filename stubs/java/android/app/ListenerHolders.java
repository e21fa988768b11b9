// Stand-in for Play services' com.google.android.gms.common.api.internal.ListenerHolders, as
// FusedLocationProviderClient calls it: createListenerHolder(listener, looper, type).
package android.app;

import android.os.Looper;

public final class ListenerHolders {
    private ListenerHolders() {
    }

    public static <L> ListenerHolder<L> createListenerHolder(L listener, Looper looper, String type) {
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        Preconditions.checkNotNull(type, "Listener type must not be null");
        return new ListenerHolder<L>(looper, listener, type);
    }
}
