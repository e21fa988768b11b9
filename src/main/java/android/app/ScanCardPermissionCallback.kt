package android.app

import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity
import java.lang.ref.WeakReference

internal class ScanCardPermissionCallback(
    target: ScanCardActivity,
    private val autoFocus: Boolean,
    private val useFlash: Boolean,
) : PermissionCallback {

    /** WeakReference ป้องกัน [ScanCardActivity] ค้างหลัง destroy */
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, the request is skipped silently. cancel
        // likewise skips its toast.
        val target = weakTarget.get() ?: return
        PermissionRequester2.requestPermissions(target, getRequiredPermissions(), getRequestCode())
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showWriteDeniedToast()
    }
}
