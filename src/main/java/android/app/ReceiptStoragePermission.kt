/*
 * Gates saving a receipt on write-storage permission. saveReceiptWithPermissionCheck saves at once
 * when permission is granted, hands a ReceiptPermissionCallback to the activity when a rationale
 * should be shown, and otherwise asks the system directly. The system's answer must be routed back
 * through onRequestPermissionsResult, which saves on a grant or picks a denial message.
 */
package android.app

import android.support.v4.app.ActivityCompat
import android.Manifest

import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity
import permissions.dispatcher.PermissionUtils

object ReceiptStoragePermission {
    private const val REQUEST_CODE_WRITE_STORAGE = 10
    private val WRITE_STORAGE_PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val permissions: Array<String>
        get() = WRITE_STORAGE_PERMISSIONS

    val requestCode: Int
        get() = REQUEST_CODE_WRITE_STORAGE

    fun saveReceiptWithPermissionCheck(activity: TopUpPaymentReceiptActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *WRITE_STORAGE_PERMISSIONS)) {
            activity.saveReceipt()
            return
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *WRITE_STORAGE_PERMISSIONS)) {
            val callback = ReceiptPermissionCallback(activity)
            activity.proceedPermissionRequest(callback)
            return
        }

        ActivityCompat.requestPermissions(activity, WRITE_STORAGE_PERMISSIONS, REQUEST_CODE_WRITE_STORAGE)
    }

    fun onRequestPermissionsResult(
        activity: TopUpPaymentReceiptActivity,
        permissionRequestCode: Int,
        grantResults: IntArray
    ) {
        // Results for other request codes belong to other permission flows and are ignored.
        if (permissionRequestCode != REQUEST_CODE_WRITE_STORAGE) {
            return
        }

        if (PermissionUtils.verifyPermissions(*grantResults)) {
            activity.saveReceipt()
            return
        }

        // After a denial, Android reports that no rationale is needed when the user has chosen not
        // to be asked again, so the permanent-denial dialog is shown instead of the plain message.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *WRITE_STORAGE_PERMISSIONS)) {
            activity.showAlwaysDeniedDialog()
        } else {
            activity.showWriteDeniedMessage()
        }
    }
}
