/*
 * Gates saving the cardless receipt behind the write-storage permission.
 * saveReceiptWithPermissionCheck saves at once when the permission is held, passes a
 * SaveReceiptPermissionRequest to proceedPermission when a rationale is due, and otherwise asks
 * the system with REQUEST_CODE_SAVE. onReceiptPermissionsResult then handles the result for that
 * code.
 */
package android.app

import android.support.v4.app.ActivityCompat
import android.Manifest
import com.valdenia.customer.qr.views.activities.cardless.receipt.CardlessReceiptActivity
import permissions.dispatcher.PermissionUtils

internal val SAVE_RECEIPT_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

internal val REQUEST_CODE_SAVE = 2

/**
 * Ensures storage permission before saving the receipt.
 */
fun CardlessReceiptActivity.saveReceiptWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *SAVE_RECEIPT_PERMISSIONS)) {
        saveReceiptToStore()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *SAVE_RECEIPT_PERMISSIONS)) {
        val callback = SaveReceiptPermissionRequest(this)
        proceedPermission(callback)
    } else {
        ActivityCompat.requestPermissions(this, SAVE_RECEIPT_PERMISSIONS, REQUEST_CODE_SAVE)
    }
}

/**
 * Handles the system permission result for saving the receipt.
 */
fun CardlessReceiptActivity.onReceiptPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE_SAVE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            saveReceiptToStore()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *SAVE_RECEIPT_PERMISSIONS)) {
            showPermissionAlwaysDenied()
        } else {
            showWriteDeniedMessage()
        }
    }
}
