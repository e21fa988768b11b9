/*
 * Gates camera setup on the scan card screen behind camera and storage permissions. If both are
 * already granted, it builds the camera source at once; otherwise it stores a pending request,
 * then either shows a rationale or asks the system using the shared request code.
 */
package android.app

import android.support.v4.app.ActivityCompat
import android.Manifest
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
private const val REQUEST_CODE = 8
/**
 * This is one file-level slot, so each call that lacks permission replaces any earlier pending
 * request.
 */
private var pendingRequest: PermissionRequest? = null

internal fun getRequiredPermissions() = REQUIRED_PERMISSIONS
internal fun getRequestCode() = REQUEST_CODE

fun ScanCardActivity.createCameraSourceWithPermissionCheck(autoFocus: Boolean, useFlash: Boolean) {
    if (PermissionUtils.hasSelfPermissions(this, *REQUIRED_PERMISSIONS)) {
        setupCameraSource(autoFocus, useFlash)
    } else {
        pendingRequest = ScanCardPermissionCallback(this, autoFocus, useFlash)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *REQUIRED_PERMISSIONS)) {
            pendingRequest?.let { showPermissionRationale(it) }
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE)
        }
    }
}
