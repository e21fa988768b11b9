/*
 * Receives an API connection's status codes, result data and final bundle.
 */
package android.app

import android.os.Bundle

interface ApiConnectionCallbacks {
    fun onStatus(status: Int)
    fun onDataReceived(data: ConnectionResult)
    fun onFinished(bundle: Bundle?)
}
