/*
 * Lets the receipt screen resume or abandon a pending storage permission request.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ReceiptPermissionRequest(target: StudentLoanReceiptActivity) : PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; once it is collected,
     * proceed and cancel do nothing.
     */
    private val targetRef = WeakReference(target)
    override fun proceed() {
        val target = targetRef.get() ?: return
        // Re-requests with the shared request code so onRequestPermissionsResult recognises the
        // answer.
        ActivityCompat.requestPermissions(target,
                getStoragePermissions, getRequestCode)
    }

    override fun cancel() {
        val target = targetRef.get() ?: return
        target.showWriteDeniedMessage()
    }
}
