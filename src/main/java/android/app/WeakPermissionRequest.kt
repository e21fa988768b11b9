/*
 * Lets the rationale flow go on with or drop the storage permission request without keeping the
 * receipt activity alive.
 */
package android.app

import com.valdenia.customer.qr.views.activities.mcc.receipt.MccReceiptActivity
import android.support.v4.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * [PermissionRequest] that holds the activity weakly.
 * Callbacks become no-ops once the reference is cleared.
 */
internal class WeakPermissionRequest(
    activity: MccReceiptActivity
) : PermissionRequest {
    private val activityRef = WeakReference<MccReceiptActivity>(activity)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        // Uses the same permissions and request code as the direct request, so the result reaches
        // the same storagePermissionRequestCode check.
        ActivityCompat.requestPermissions(
            activity,
            storagePermissions,
            storagePermissionRequestCode
        )
    }

    override fun cancel() {
        // Shows the same message as a denied result for which a rationale can still be shown.
        activityRef.get()?.showWriteExternalDenied()
    }
}
