// Stand-in for Play services' BaseGmsClient failure adapter (zzg in GmsClient), which the decompiled
// GmsClient calls ConnectionFailedWrapper: passes a client's connection failure to GoogleApiClient's
// OnConnectionFailedListener.
package android.app;

final class ConnectionFailedWrapper implements ServiceClient.ConnectionFailedListener {
    private final GoogleApiClient.OnConnectionFailedListener listener;

    ConnectionFailedWrapper(GoogleApiClient.OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        listener.onConnectionFailed(result);
    }
}
