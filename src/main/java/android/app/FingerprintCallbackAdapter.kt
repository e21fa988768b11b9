/*
 * Turns BiometricCallback events into UI for a FingerprintPromptDialog. Setup outcomes close the
 * dialog and show a short toast, and success closes it and runs the supplied function. Sensor
 * errors, help messages and failed matches retitle the open dialog and replace its description,
 * while a cancellation is logged with Timber. The prompt dialog both owns this adapter and is
 * driven by it, through dismissDialog and the dialog text setters.
 */
package android.app

import android.hardware.fingerprint.FingerprintManager
import android.widget.Toast
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import timber.log.Timber

class FingerprintCallbackAdapter(private val loading: FingerprintPromptDialog, private val callback: () -> Unit) : BiometricCallback {

    /**
     * From verifyAndAuthenticate, onPrepare comes for an old SDK, onReady for an unsecured
     * keyguard or missing hardware, onSucceeded for a denied permission, and onStarted for no
     * enrolled fingerprints or a failed start.
     */
    override fun onPrepare() {
        loading.dismissDialog()
        Toast.makeText(loading.context, R.string.biometric_error_sdk_not_supported, Toast.LENGTH_SHORT).show()
    }

    override fun onReady() {
        loading.dismissDialog()
        Toast.makeText(loading.context, R.string.biometric_error_hardware_not_supported, Toast.LENGTH_SHORT).show()
    }

    override fun onStarted() {
        loading.dismissDialog()
        Toast.makeText(loading.context, R.string.biometric_error_fingerprint_not_available, Toast.LENGTH_SHORT).show()
    }

    override fun onSucceeded() {
        loading.dismissDialog()
        Toast.makeText(loading.context, R.string.biometric_error_permission_not_granted, Toast.LENGTH_SHORT).show()
    }

    override fun onCancelled() {
        loading.dismissDialog()
        loading.context.getString(R.string.biometric_cancelled).logError()
    }

    override fun onFinished() {
        loading.dismissDialog()
        callback.invoke()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            FingerprintManager.FINGERPRINT_ERROR_CANCELED -> {
                // a cancelled sensor operation leaves the dialog unchanged
            }
            else -> {
                loading.context.getString(R.string.DIALOG_TITLE_FINGERPRINT_NOT_MATCH).apply {
                    loading.setDialogTitle(this)
                }
                loading.setDialogDescription(errString)
            }
        }
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
        loading.context.getString(R.string.DIALOG_TITLE_FINGERPRINT_NOT_MATCH).apply {
            loading.setDialogTitle(this)
        }
        loading.setDialogDescription(helpString)
    }

    override fun onAuthenticationFailed() {
        loading.context.getString(R.string.DIALOG_TITLE_FINGERPRINT_NOT_MATCH).apply {
            loading.setDialogTitle(this)
        }
        val activity = loading.context
        // Only a LoginActivity context gets the failure text here; the authenticator has already
        // written that same text to the description before calling this.
        if (activity is LoginActivity) {
            loading.setDialogDescription(activity.getString(R.string.biometric_failed))
        }
    }
}

private fun String.logError() = Timber.e(this)
