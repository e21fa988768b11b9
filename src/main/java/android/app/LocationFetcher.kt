/*
 * Gets a single location fix through Google Play services. requestLocation stores the callbacks
 * and connects the client. The connection callback checks availability and then asks for updates.
 * The first non-zero fix stops everything and is delivered. Every failure goes through onError,
 * which counts consecutive errors and reports a 0,0 location once the limit is reached. The
 * callbacks and the error count are shared between these paths, and stop() clears the callbacks,
 * so results that arrive later are dropped.
 */
package android.app

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.app.ConnectionResult
import android.app.GoogleApiClient
import android.app.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import android.app.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import android.app.LocationServices
import android.app.OnFailureListener
import android.app.OnSuccessListener
import com.valdenia.customer.qr.R

class LocationFetcher(private val context: Context, private val maxCounter: Int = 2) : Listener {

    /**
     * The client is built on first use, with this object as the listener for its connection
     * events.
     */
    private val client: GoogleApiClient by lazy {
        GoogleApiConnection().buildClient(context, this, LocationServices.api)
    }
    private var onLocationChanged: ((Location) -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null

    /**
     * This counts consecutive errors. It is reset by a valid fix or when the 0,0 fallback is
     * delivered.
     */
    private var errorCount = 0

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            locationResult?.run {
                lastLocation?.let { location ->
                    if (location.latitude != 0.toDouble() && location.longitude != 0.toDouble()) {
                        errorCount = 0
                        // The callback is copied first, because stop() sets onLocationChanged to
                        // null.
                        val callback = onLocationChanged
                        stop()
                        callback?.invoke(location)
                    } else {
                        onError("lat, long => 0, 0")
                    }
                }
            } ?: onError("location null")
        }
    }

    /**
     * If the client is already connected or connecting, only the callbacks are replaced and no new
     * update request is made.
     */
    fun requestLocation(onLocationChanged: (Location) -> Unit, onError: () -> Unit) {
        this.onLocationChanged = onLocationChanged
        onErrorCallback = onError
        if (!client.isConnected && !client.isConnecting) {
            client.connect()
        }
    }

    fun stop() {
        if (client.isConnected) {
            client.disconnect()
        }
        // Updates are removed even when the client was not connected, so this works as cleanup
        // from any state.
        LocationServices.getFusedLocationClient(context).removeLocationUpdates(locationCallback)
        onLocationChanged = null
        onErrorCallback = null
    }

    /**
     * A suspended connection is ignored: nothing is reported and nothing is retried.
     */
    override fun onStatus(status: Int) {

    }

    override fun onFinished(bundle: Bundle?) {
        val fusedLocation: FusedLocationProviderClient = LocationServices.getFusedLocationClient(context)
        // Updates are requested only after the availability query succeeds. The returned
        // availability itself is not checked.
        fusedLocation.getLocationAvailability()
            .addOnSuccessListener(object : OnSuccessListener<LocationAvailability> {
                override fun onSuccess(availability: LocationAvailability?) {
                    val request: LocationRequest =
                        LocationRequest.create()
                    request.jb(100)
                    // Fixes are delivered to locationCallback until stop() removes it.
                    fusedLocation.requestLocationUpdates(request, locationCallback, null)
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    onError("locationAvailability => ${exception.message}")
                }
            })
    }

    /**
     * Any connection failure counts as a single error toward the limit.
     */
    override fun onDataReceived(result: ConnectionResult) {
        onError("Google API connect failed")
    }

    private fun onError(message: String) {
        // The same message is sent to both analytics helpers.
        Analytics.logEvent(R.string.event_dev_log, "Get Location Error: $message")
        AnalyticsHelper.sendEventWithLabel(R.string.event_dev_log, R.string.event_dev_log, "Get Location Error: $message")
        val locationCallbackRef = onLocationChanged
        val errorCallbackRef = onErrorCallback
        // Runs on every error, before the callbacks, so the caller must call requestLocation again
        // to retry. With the default of 2, the third consecutive error yields 0,0.
        stop()
        // once the retry limit is reached, report a 0,0 location instead of another error
        if (errorCount == maxCounter) {
            val dummyLocation = Location("")
            dummyLocation.latitude = 0.toDouble()
            dummyLocation.longitude = 0.toDouble()
            errorCount = 0
            locationCallbackRef?.invoke(dummyLocation)
        } else {
            errorCount++
            errorCallbackRef?.invoke()
        }
    }


}
