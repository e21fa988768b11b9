/*
 * Gates contact picking on the READ_CONTACTS permission. When it is already granted, the fragment
 * picks a contact at once. When a rationale is due, the flow goes through
 * NetBankPermissionRequest; otherwise the permission is requested with code 7. The result handler
 * then either picks a contact or reports the denial.
 */
package android.app

import android.Manifest
import com.valdenia.customer.qr.views.activities.home.netbank.NetBankFragment
import permissions.dispatcher.PermissionUtils

internal val contactPermissions = arrayOf(
    Manifest.permission.READ_CONTACTS
)

internal const val contactPermissionRequestCode = 7

internal fun NetBankFragment.openPhoneContactWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *contactPermissions)) {
        pickContact()
        return
    }

    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *contactPermissions)) {
        proceedPermissionRequest(NetBankPermissionRequest(this))
        return
    }

    requestPermissions(contactPermissions, contactPermissionRequestCode)
}

internal fun NetBankFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    if (requestCode != contactPermissionRequestCode) {
        return
    }

    if (PermissionUtils.verifyPermissions(*grantResults)) {
        pickContact()
        return
    }

    // After a denial, a false rationale flag means the user chose not to be asked again, so the
    // permanent-denial message is shown instead of the ordinary one.
    if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *contactPermissions)) {
        showContactPermanentlyDenied()
        return
    }

    showContactPermissionDenied()
}
