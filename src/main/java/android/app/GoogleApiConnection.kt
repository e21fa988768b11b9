/*
 * Passes the connection callbacks of a GoogleApiClient on to a single Listener: connected goes to
 * onFinished, suspended goes to onStatus, and failed goes to onDataReceived. buildClient must be
 * called first, because it both registers this object and stores the listener.
 */
package android.app

import android.content.Context
import android.os.Bundle
import android.app.ConnectionResult
import android.app.Api
import android.app.GoogleApiClient

class GoogleApiConnection : GoogleApiClient.OnConnectionFailedListener,
    GoogleApiClient.ConnectionCallbacks {

    /**
     * It is lateinit, so any callback that arrives before buildClient throws. A second buildClient
     * call replaces the listener for every client that was built earlier.
     */
    private lateinit var googleApiClientCallBack: Listener

    fun buildClient(
        context: Context,
        googleApiClientCallBack: Listener,
        api: Api<Api.ApiOptions.NoOptions>
    ): GoogleApiClient =
        GoogleApiClient.Builder(context).apply {
            addApi(api)
            addConnectionCallbacks(this@GoogleApiConnection)
            addConnectionFailedListener(this@GoogleApiConnection)
            // The listener is assigned before build(), so it is set by the time connect() can call
            // back.
            this@GoogleApiConnection.googleApiClientCallBack = googleApiClientCallBack
        }.build()

    override fun onConnected(connectionHint: Bundle?) {
        googleApiClientCallBack.onFinished(connectionHint)
    }

    override fun onConnectionSuspended(cause: Int) {
        googleApiClientCallBack.onStatus(cause)
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        googleApiClientCallBack.onDataReceived(result)
    }
}
