/*
 * Saves a transfer receipt only once the storage write permission is held. If the permission is
 * missing, it either asks the system directly or hands a request object to onPermissionGranted.
 * The system's answer comes back through onRequestPermissionsResult, which matches it by the
 * shared request code.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

// Request code and permissions used when saving the receipt image
private val saveReceiptRequestCode = 12
private val saveReceiptPermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * When a rationale is due, the request object's proceed later asks again with the same code, and
 * its cancel shows the denied message.
 */
fun TransferReceiptActivity.saveReceiptWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *saveReceiptPermissions)) {
        saveReceipt()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *saveReceiptPermissions)) {
        onPermissionGranted(TransferSaveReceiptPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, saveReceiptPermissions, saveReceiptRequestCode)
    }
}

fun TransferReceiptActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != saveReceiptRequestCode) return

    if (PermissionUtils.verifyPermissions(*grantResults)) {
        saveReceipt()
    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *saveReceiptPermissions)) {
        showStorageDeniedDialog()
    } else {
        showWriteDeniedMessage()
    }
}

private class TransferSaveReceiptPermissionRequest(target: TransferReceiptActivity) : PermissionRequest {
    /**
     * The activity is held weakly so a pending request does not keep it alive; proceed and cancel
     * do nothing once it is gone.
     */
    private val activityRef: WeakReference<TransferReceiptActivity> = WeakReference(target)

    override fun proceed() {
        val resolved: TransferReceiptActivity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            resolved,
            saveReceiptPermissions,
            saveReceiptRequestCode
        )
    }

    override fun cancel() {
        val resolved: TransferReceiptActivity = activityRef.get() ?: return
        resolved.showWriteDeniedMessage()
    }
}
