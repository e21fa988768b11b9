/*
 * Update hook registered while a ClientConnectionManager is resuming. It holds the manager only
 * weakly and, when the manager is still alive, asks it to resume.
 */
package android.app;

import java.lang.ref.WeakReference;

final class WeakConnectionListener extends CleanupHook {

    private WeakReference<ClientConnectionManager> ownerRef;

    WeakConnectionListener(ClientConnectionManager owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void cleanUp() {
        ClientConnectionManager owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        owner.resume();
    }
}
