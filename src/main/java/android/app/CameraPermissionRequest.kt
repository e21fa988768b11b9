/*
 * Holds a pending camera permission request so a rationale can resume it by asking the system
 * again with code 0, or cancel it by reporting denial to the activity.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class CameraPermissionRequest(target: BarcodeQrScannerActivity,
                              private val autoFocus: Boolean,
                              private val useFlash: Boolean) : PermissionRequest {
    /**
     * A weak reference keeps a stored request from holding the activity, and both methods do
     * nothing once it is cleared.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(
                    it,
                    cameraPermissions,
                    cameraRequestCode)
        }
    }

    override fun cancel() {
        activityRef.get()?.onCameraPermissionDenied()
    }
}
