package android.app

import android.Manifest

import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity

/**
 * Gates saving a receipt behind the external-storage write permission.
 */
object ReceiptStoragePermission {
    private const val REQUEST_CODE_WRITE_STORAGE = 10
    private val WRITE_STORAGE_PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val permissions: Array<String>
        get() = WRITE_STORAGE_PERMISSIONS

    val requestCode: Int
        get() = REQUEST_CODE_WRITE_STORAGE

    /**
     * Saves at once if granted. If a rationale is due, the activity shows it and resumes through
     * the callback. Otherwise it requests directly.
     */
    fun saveReceiptWithPermissionCheck(activity: TopUpPaymentReceiptActivity) {
        if (PermissionUtils.hasPermissions(activity, *WRITE_STORAGE_PERMISSIONS)) {
            activity.saveReceipt()
            return
        }

        if (PermissionUtils.shouldShowRationale(activity, *WRITE_STORAGE_PERMISSIONS)) {
            val callback = ReceiptPermissionCallback(activity)
            activity.proceedPermissionRequest(callback)
            return
        }

        PermissionRequester2.requestPermissions(activity, WRITE_STORAGE_PERMISSIONS, REQUEST_CODE_WRITE_STORAGE)
    }

    fun onRequestPermissionsResult(
        activity: TopUpPaymentReceiptActivity,
        permissionRequestCode: Int,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        if (permissionRequestCode != REQUEST_CODE_WRITE_STORAGE) {
            return
        }

        if (PermissionUtils.allGranted(*grantResults)) {
            activity.saveReceipt()
            return
        }

        // No rationale after a denial is treated as a permanent denial.
        if (!PermissionUtils.shouldShowRationale(activity, *WRITE_STORAGE_PERMISSIONS)) {
            activity.showAlwaysDeniedDialog()
        } else {
            activity.showWriteDeniedMessage()
        }
    }
}
