/*
 * Saves a transfer receipt only after write-storage permission is granted. It asks for the
 * permission when needed and routes the permission result back to the save or to a denial message.
 */
package android.app

import android.Manifest
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils
import com.valdenia.customer.qr.views.activities.transfer.bank.receipt.TransferBankReceiptActivity

// region Constants

internal val REQUEST_STORAGE_PERMISSION = 11

internal val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

// endregion

fun TransferBankReceiptActivity.saveReceiptWithPermissionCheck() {
    // When the permission is already granted, the receipt is saved at once. If a rationale is due,
    // a request object is passed to proceedPermission. Otherwise the system prompt is shown.
    if (PermissionUtils.hasSelfPermissions(this, *STORAGE_PERMISSIONS)) {
        saveReceipt()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
        proceedPermission(TransferBankReceiptPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION)
    }
}

fun TransferBankReceiptActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STORAGE_PERMISSION ->

            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveReceipt()
            } else {
                // No rationale after a denial means the system will not prompt again, so a
                // different dialog is shown.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
                    showAlwaysDeniedDialog()
                } else {
                    showWriteDeniedMessage()
                }
            }
    }
}
