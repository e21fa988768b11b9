/*
 * Lets the rationale UI continue or abandon the write-storage request, using the shared
 * permissions and request code.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class QrSavePermissionRequest(target: GenerateQrActivity) : PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; once it is collected,
     * proceed and cancel do nothing.
     */
    private val targetRef = WeakReference(target)

    override fun proceed() {
        targetRef.get()?.run {
            ActivityCompat.requestPermissions(this, writeStoragePermissions, writeStorageRequestCode)
        }
    }

    override fun cancel() {
        targetRef.get()?.showWriteDenied()
    }
}
