/*
 * Gates saving a QR image on write-storage permission for GenerateQrActivity. If permission is
 * held, it saves at once. If a rationale should be shown, it hands a QrSavePermissionRequest to
 * the activity. Otherwise it asks the system directly with request code 4, and
 * onRequestPermissionsResult finishes the flow.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity
import permissions.dispatcher.PermissionUtils

internal val writeStoragePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
internal val writeStorageRequestCode = 4

fun GenerateQrActivity.saveQrWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            this,
            *writeStoragePermissions
        )
    ) {
        saveQr()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(
            this,
            *writeStoragePermissions
        )
    ) {
        onPermissionRequest(QrSavePermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(
            this,
            writeStoragePermissions,
            writeStorageRequestCode
        )
    }
}

fun GenerateQrActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    if (requestCode == writeStorageRequestCode) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            saveQr()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                this,
                *writeStoragePermissions
            )
        ) {
            showStorageAlwaysDenied()
        } else {
            showWriteDenied()
        }
    }
}
