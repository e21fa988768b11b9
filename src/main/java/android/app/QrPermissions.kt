package android.app

import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity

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
        PermissionRequester2.requestPermissions(
            this,
            writeStoragePermissions,
            writeStorageRequestCode
        )
    }
}

fun GenerateQrActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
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
