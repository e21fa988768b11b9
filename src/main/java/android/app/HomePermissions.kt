/*
 * Handles the contacts permission result on the home activity: a grant opens the contact picker,
 * and a denial shows one of two messages depending on whether a rationale would still be shown.
 * Other request codes are ignored.
 */
package android.app

import android.Manifest
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import permissions.dispatcher.PermissionUtils

private val PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

private val REQUEST_CODE_READ_CONTACTS = 5

fun HomeActivity.onHomePermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE_READ_CONTACTS) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            openContactPicker()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
            showContactAlwaysDenied()
        } else {
            showContactDenied()
        }
    }
}
