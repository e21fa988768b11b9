/*
 * Gallery counterpart of the camera request. Proceed asks again for storage write permission with
 * code 1, cancel reports the denial, and both are skipped once the weakly held activity is gone.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class GalleryPermissionRequest(target: BarcodeQrScannerActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(
                    it,
                    galleryPermissions,
                    galleryRequestCode)
        }
    }

    override fun cancel() {
        activityRef.get()?.onWritePermissionDenied()
    }
}
