// Stand-in for Play services' BaseGmsClient callback adapter (zzf in GmsClient), which the decompiled
// GmsClient calls ConnectionCallbacksWrapper: passes a client's connection events to GoogleApiClient's
// ConnectionCallbacks.
package android.app;

import android.os.Bundle;

final class ConnectionCallbacksWrapper implements ServiceClient.ConnectionCallbacks {
    private final GoogleApiClient.ConnectionCallbacks callbacks;

    ConnectionCallbacksWrapper(GoogleApiClient.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onConnected(Bundle bundle) {
        callbacks.onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
