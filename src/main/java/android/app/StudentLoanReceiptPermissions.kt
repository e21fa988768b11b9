/*
 * Saves the student loan receipt only once storage permission is granted. If the system asks for a
 * rationale, a ReceiptPermissionRequest is handed over to continue later. Otherwise permission is
 * requested directly with code 9. The result handler saves on a grant, or picks one of two denial
 * messages.
 */
package android.app

import android.Manifest
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE = 9
/**
 * Exposed so ReceiptPermissionRequest uses the same permissions and code as the direct request.
 */
internal val getStoragePermissions = STORAGE_PERMISSIONS
internal val getRequestCode = REQUEST_CODE

internal fun StudentLoanReceiptActivity.saveReceiptWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *STORAGE_PERMISSIONS))
        saveReceiptToStore()
    else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS))
        proceedPermissionRequest(ReceiptPermissionRequest(this))
    else
        ActivityCompat.requestPermissions(this,
                STORAGE_PERMISSIONS, REQUEST_CODE)
}

internal fun StudentLoanReceiptActivity.onRequestPermissionsResult(
        requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE)
        if (PermissionUtils.verifyPermissions(*grantResults)) saveReceiptToStore()
        else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
            showAlwaysDeniedDialog()
        } else showWriteDeniedMessage()
}
