/*
 * Gates saving the QR on GWalletReceiveQrActivity behind the write-external-storage permission.
 * saveQrWithPermissionCheck saves at once if the permission is already held, shows a rationale
 * backed by a request object if the system asks for one, and otherwise asks the system directly.
 * The activity must forward its permission result to onRequestPermissionsResult, which only acts
 * on request code 3 and then saves or reports the denial.
 */
package android.app

import android.support.v4.app.ActivityCompat
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr.GWalletReceiveQrActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

private val permissionRequestCode = 3

private val permissions = arrayOf(WRITE_EXTERNAL_STORAGE)

internal fun GWalletReceiveQrActivity.saveQrWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *permissions) -> saveQr()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> showRationale(
                GWalletReceiveQrPermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
    }
}

internal fun GWalletReceiveQrActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        permissionRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> saveQr()
            // After a denial, no rationale being due leads to onPermissionDenied, while a
            // rationale still being due leads to onWriteDenied instead.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> onPermissionDenied()
            else -> onWriteDenied()
        }
    }
}

private class GWalletReceiveQrPermissionRequest(target: GWalletReceiveQrActivity) : PermissionRequest {
    /**
     * The pending request holds the activity weakly, so proceed and cancel do nothing if the
     * activity is already gone.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let { activity ->
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode)
        }
    }

    override fun cancel() {
        activityRef.get()?.let { activity ->
            activity.onWriteDenied()
        }
    }
}
