/*
 * Lets the permission library go on with or drop the storage-permission request for the receipt
 * screen: proceed asks the system for the storage permissions and cancel shows the write-denied
 * message.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.transfer.bank.receipt.TransferBankReceiptActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class TransferBankReceiptPermissionRequest(target: TransferBankReceiptActivity) : PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding a finished activity in memory; once it
     * has been cleared, both methods return without doing anything.
     */
    private val target = WeakReference(target)

    override fun proceed() {
        val activity = target.get() ?: return
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
                REQUEST_STORAGE_PERMISSION)
    }

    override fun cancel() {
        val activity = target.get() ?: return
        activity.showWriteDeniedMessage()
    }
}
