package android.app

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr.GWalletReceiveQrActivity
import java.lang.ref.WeakReference

private val permissionRequestCode = 3

private val permissions = arrayOf(WRITE_EXTERNAL_STORAGE)

internal fun GWalletReceiveQrActivity.saveQrWithPermissionCheck() {
    when {
        PermissionHelper.hasPermissions(this, *permissions) -> saveQr()
        PermissionHelper.shouldShowRationale(this, *permissions) -> showPermissionRationale(
                GWalletReceiveQrPermissionRequest(this))
        else -> ActivityPermissionHelper.requestPermissions(this, permissions, permissionRequestCode)
    }
}

internal fun GWalletReceiveQrActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for other request codes are ignored.
    when (requestCode) {
        permissionRequestCode -> when {
            PermissionHelper.isGranted(*grantResults) -> saveQr()
            // If the request was denied and no rationale is offered, the user chose not to be
            // asked again. Only settings can grant the permission now.
            !PermissionHelper.shouldShowRationale(this, *permissions) -> showPermissionSettings()
            else -> showPermissionDenied()
        }
    }
}

private class GWalletReceiveQrPermissionRequest(target: GWalletReceiveQrActivity) : PermissionCallback {
    /**
     * A weak reference keeps a pending rationale from holding the activity. If the activity is
     * gone, proceed and cancel do nothing.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let { activity ->
            ActivityPermissionHelper.requestPermissions(activity, permissions, permissionRequestCode)
        }
    }

    override fun cancel() {
        activityRef.get()?.let { activity ->
            activity.showPermissionDenied()
        }
    }
}
