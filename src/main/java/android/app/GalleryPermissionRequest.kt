package android.app

import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity
import java.lang.ref.WeakReference

internal class GalleryPermissionRequest(target: BarcodeQrScannerActivity) : PermissionCallback {
    /**
     * Held weakly. Once the activity is collected, proceed and cancel do nothing.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let {
            PermissionRequester2.requestPermissions(
                    it,
                    galleryPermissions,
                    galleryRequestCode)
        }
    }

    override fun cancel() {
        activityRef.get()?.onWritePermissionDenied()
    }
}
