/*
 * Gates the scanner activity's camera start and gallery pick behind runtime permission checks.
 * Each entry point runs its action at once when the permission is held. Otherwise it either hands
 * a PermissionRequest object to an activity method for showing a rationale, or asks the system
 * directly, using a request code that tells camera and gallery results apart.
 */
package android.app

import android.support.v4.app.ActivityCompat
import android.Manifest
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Codes 0 and 1 separate camera from gallery permission results, so the two must stay different.
 */
internal const val cameraRequestCode = 0

internal val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

internal const val galleryRequestCode = 1

internal val galleryPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

// Camera request kept so the rationale can proceed or cancel it later
private var pendingPermissionRequest: PermissionRequest? = null

internal fun BarcodeQrScannerActivity.createCameraSourceWithPermissionCheck(autoFocus: Boolean,
                                                                     useFlash: Boolean) {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        initCamera(autoFocus, useFlash)
    } else {
        // The focus and flash choices travel inside the request, so a rationale that proceeds
        // later can still carry them.
        pendingPermissionRequest = CameraPermissionRequest(this, autoFocus, useFlash)

        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) pendingPermissionRequest?.let {
            requestCameraPermission(it)
        } else {
            // With no rationale needed, the system is asked directly with code 0, and the stored
            // request goes unused on this path.
            ActivityCompat.requestPermissions(this, cameraPermissions, cameraRequestCode)
        }
    }
}

internal fun BarcodeQrScannerActivity.pickImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *galleryPermissions)) {
        openGalleryPicker()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *galleryPermissions)) {
            proceedCameraPermission(GalleryPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, galleryPermissions, galleryRequestCode)
        }
    }
}
