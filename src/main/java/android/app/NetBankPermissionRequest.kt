/*
 * Bridges the rationale prompt back to the fragment: proceed reissues the same request as the
 * direct path, with the shared permission array and request code, so the result arrives in the
 * same handler.
 */
package android.app

import com.valdenia.customer.qr.views.activities.home.netbank.NetBankFragment
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/** Continues or cancels the contact permission request, if the fragment is still alive. */
internal class NetBankPermissionRequest(
    target: NetBankFragment
) : PermissionRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val fragment = targetRef.get() ?: return

        fragment.requestPermissions(
            contactPermissions,
            contactPermissionRequestCode
        )
    }

    override fun cancel() {
        val fragment = targetRef.get() ?: return

        fragment.showContactPermissionDenied()
    }
}
