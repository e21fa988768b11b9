/*
 * Holds the three callbacks used in a Dexter multi-permission request: the report after checking,
 * the rationale prompt and the "don't ask" case. Each callback can be replaced after construction
 * through its getter and setter pair.
 */
package android.app

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest

/**
 * checked and dontAsk do nothing by default. The default rationale handler calls
 * continuePermissionRequest on the token, so the request goes on without showing an explanation.
 */
class PermissionListeners(
    checked: (MultiplePermissionsReport) -> Unit = {},
    rationaleShouldBeShown: (List<PermissionRequest>, PermissionToken) -> Unit = { _, token -> token.continuePermissionRequest() },
    dontAsk: () -> Unit = {}
) {

    private var checkedListener: (MultiplePermissionsReport) -> Unit = checked
    fun getChecked() = checkedListener
    // The new callback replaces the old one. Anything that already read the old one through
    // getChecked keeps that old reference.
    fun setChecked(onChecked: (MultiplePermissionsReport) -> Unit) {
        checkedListener = onChecked
    }

    private var rationaleListener: (List<PermissionRequest>, PermissionToken) -> Unit = rationaleShouldBeShown
    fun getRationaleShouldBeShown() = rationaleListener
    fun setRationaleShouldBeShown(onRationaleShouldBeShown: (List<PermissionRequest>, PermissionToken) -> Unit) {
        rationaleListener = onRationaleShouldBeShown
    }

    private var dontAskListener: () -> Unit = dontAsk
    fun getDontAsk() = dontAskListener
    fun setDontAsk(onDontAsk: () -> Unit) {
        dontAskListener = onDontAsk
    }


}
