package android.app

import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity
import java.lang.ref.WeakReference

internal class QrSavePermissionRequest(target: GenerateQrActivity) : PermissionCallback {
    private val targetRef = WeakReference(target)

    override fun proceed() {
        targetRef.get()?.run {
            PermissionRequester2.requestPermissions(this, writeStoragePermissions, writeStorageRequestCode)
        }
    }

    override fun cancel() {
        targetRef.get()?.showWriteDenied()
    }
}
