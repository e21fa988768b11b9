/*
 * Handles the outcome of a permission rationale for the scan-card activity: proceed requests the
 * permissions, and cancel shows the denial toast.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ScanCardPermissionCallback(
    target: ScanCardActivity,
    private val autoFocus: Boolean,
    private val useFlash: Boolean,
) : PermissionRequest {

    /** WeakReference ป้องกัน [ScanCardActivity] ค้างหลัง destroy */
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, the call does nothing.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, getRequiredPermissions(), getRequestCode())
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showWriteDeniedToast()
    }
}
