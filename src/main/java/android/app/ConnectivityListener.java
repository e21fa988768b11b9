/*
 * Forwards each background-state change to GoogleApiManager's handler as message 1, with the
 * boolean boxed as the payload.
 */
package android.app;

final class ConnectivityListener implements BackgroundDetector.BackgroundListener {
    private final GoogleApiManager client;

    ConnectivityListener(GoogleApiManager client) {
        this.client = client;
    }

    @Override
    public final void onBackgroundChanged(boolean z) {
        client.handler.sendMessage(this.client.handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
