package android.app

import android.os.Bundle

/**
 * What GoogleApiConnection reports a GoogleApiClient's events to: onFinished when it connects,
 * onStatus when the connection is suspended, onDataReceived when connecting fails.
 */
interface Listener {

    fun onFinished(bundle: Bundle?)

    fun onStatus(status: Int)

    fun onDataReceived(result: ConnectionResult)
}
