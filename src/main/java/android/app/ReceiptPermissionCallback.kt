/*
 * Lets the permissions library resume or abandon a storage request after the rationale step. It
 * holds the activity only through a weak reference, so once the activity has been collected both
 * proceed and cancel do nothing.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ReceiptPermissionCallback(
    activity: TopUpPaymentReceiptActivity
) : PermissionRequest {

    private val activityRef = WeakReference(activity)

    override fun proceed() {
        val current = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            current,
            ReceiptStoragePermission.permissions,
            ReceiptStoragePermission.requestCode
        )
    }

    override fun cancel() {
        val current = activityRef.get() ?: return
        current.showWriteDeniedMessage()
    }
}
