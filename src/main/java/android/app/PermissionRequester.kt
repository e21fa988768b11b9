/*
 * Wraps a Dexter permission builder so one call requests a list of permissions and forwards the
 * outcome to a PermissionListeners object.
 */
package android.app

import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionRequester(private val dexter: DexterBuilder.Permission) {
    fun requestPermissions(
        permissions: List<String>,
        listener: PermissionListeners
    ) {
        // Per-request flag captured by the listener; once the rationale callback has run, a denied
        // report no longer triggers the don't-ask callback.
        var shouldShowRationaleShown = false
        dexter
            .withPermissions(permissions)
            .withListener(
                object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(
                        report: MultiplePermissionsReport
                    ) {
                        // The checked callback always receives the report first; the don't-ask
                        // callback follows only when some permission is denied and no rationale
                        // was shown during this request.
                        listener.getChecked().invoke(report)
                        if (!report.areAllPermissionsGranted()) {
                            if (!shouldShowRationaleShown)
                                listener.getDontAsk().invoke()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken,
                    ) {
                        shouldShowRationaleShown = true
                        listener.getRationaleShouldBeShown().invoke(permissions, token)
                    }

                }
            ).check()
    }
}
