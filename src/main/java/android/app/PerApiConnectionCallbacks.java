/*
 * Listener for one API that forwards each connection, suspension and failure callback to an
 * attached ClientConnectionHelper. setConnectionHelper has to come before any callback, since
 * every callback first checks the helper with Preconditions.checkNotNull.
 */
package android.app;

import android.os.Bundle;

public final class PerApiConnectionCallbacks
implements GoogleApiClient.OnConnectionFailedListener,
GoogleApiClient.ConnectionCallbacks {
    private ClientConnectionHelper connectionHelper;
    public final Api<?> api;
    private final boolean isOptional;

    public PerApiConnectionCallbacks(Api<?> api, boolean isOptional) {
        this.api = api;
        this.isOptional = isOptional;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.checkHelperAttached();
        this.connectionHelper.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int n) {
        this.checkHelperAttached();
        this.connectionHelper.onConnectionSuspended(n);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.checkHelperAttached();
        // Failures also carry the API and its optional flag, so the helper can tell which API
        // failed and whether it was optional.
        this.connectionHelper.onFailure(connectionResult, this.api, this.isOptional);
    }

    /**
     * Can be replaced at any time; later callbacks go to the newest helper.
     */
    public final void setConnectionHelper(ClientConnectionHelper clientConnectionHelper) {
        this.connectionHelper = clientConnectionHelper;
    }

    private final void checkHelperAttached() {
        Preconditions.checkNotNull(this.connectionHelper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }
}
