package android.app

import android.Manifest
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity

private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
private const val REQUEST_CODE = 8
private var pendingRequest: PermissionRequest? = null

fun ScanCardActivity.createCameraSourceWithPermissionCheck(autoFocus: Boolean, useFlash: Boolean) {
    // Camera setup runs at once only when every permission in the list is already held.
    if (PermissionUtils.hasPermissions(this, *REQUIRED_PERMISSIONS)) {
        setupCameraSource(autoFocus, useFlash)
    } else {
        // Stored before either branch, so the same autoFocus and useFlash are kept whichever path
        // asks for permission.
        pendingRequest = ScanCardPermissionCallback(this, autoFocus, useFlash)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *REQUIRED_PERMISSIONS)) {
            pendingRequest?.let { showPermissionRationale(it) }
        } else {
            PermissionRequester2.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE)
        }
    }
}
