package android.app

import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils
import com.valdenia.customer.qr.views.activities.mcc.receipt.MccReceiptActivity

internal val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal val storagePermissionRequestCode = 6

/**
 * Saves the receipt when the storage permission is already held.
 * Otherwise it shows the rationale or requests the permission.
 */
internal fun MccReceiptActivity.saveQrWithPermissionCheck() {
    // Checking the grant first lets a held permission save at once, with no dialog.
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        saveReceiptToStore()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        // The rationale is shown when the user refused before without choosing never to be asked
        // again; proceeding from it requests the permission again.
        proceedRequest(WeakPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode)
    }
}

/**
 * Handles the permission result for [storagePermissionRequestCode].
 * It saves the receipt when the permission is granted. Otherwise it shows
 * the matching denial message.
 */
internal fun MccReceiptActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Results for any other request code are left alone.
    if (requestCode != storagePermissionRequestCode) {
        return
    }

    when {
        PermissionUtils.verifyPermissions(*grantResults) -> saveReceiptToStore()
        // After a refusal, no rationale means the user chose never to be asked again, so a
        // different message is shown.
        !PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions) ->
            showStorageAlwaysDenied()
        else -> showWriteExternalDenied()
    }
}
