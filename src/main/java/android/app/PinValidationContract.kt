package android.app

import android.annotation.TargetApi

/**
 * PIN validation flow contract.
 *
 * @see PinValidationPresenter
 */
interface PinValidationContract {

    interface PinView: AppView {

        /** PIN accepted by the service */
        fun onPinValidated()

        /** PIN rejected, shown after the error dialog */
        fun showPinError()

        fun showFingerprintPrompt()

        fun hideFingerprintPrompt()
    }

    interface Presenter: DialogOpener<PinView> {

        /** Submit the PIN entered by the user */
        fun validatePin(pin: String)

        @TargetApi(23)
        fun startFingerprintListening()

        /** Resets the prompt-shown flag and hides the fingerprint prompt */
        fun pause()
    }
}
