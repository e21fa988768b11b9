/*
 * Validates a PIN against the service using the cached user id, and controls the fingerprint
 * prompt. On success validatePin tells the view the PIN was accepted. After the error dialog, code
 * 0402 logs the session out and closes the activity, and every other code shows the PIN error.
 * startFingerprintListening and pause share fingerprintPromptShown, so the prompt appears at most
 * once until the screen is paused.
 */
package android.app

import android.annotation.TargetApi

/**
 * Presenter for the PIN validation screen.
 *
 * @see PinValidationContract.Presenter
 */
class PinValidationPresenter(
    view: PinValidationContract.PinView
) : BaseDialogPresenter<PinValidationContract.PinView>(view),
    PinValidationContract.Presenter {

    // Keeps the fingerprint prompt from being shown twice
    private var fingerprintPromptShown = false

    private val validatePinServiceLazy = lazy { ServiceFactory.validatePinService() }

    override fun pause() {
        fingerprintPromptShown = false
        view.hideFingerprintPrompt()
    }

    override fun validatePin(pin: String) {
        // The user id is read from AppSession on each call, so it follows the current cached
        // value.
        validatePinService
            .setPin(pin)
            .setUserId(AppSession.getCachedUserId())
            .subscribeWithLifecycleCallbacks(
                provider = view.eventBus,
                onNext = {
                    view.onPinValidated()
                },
                onError = { error ->
                    view.hideLoadingView()
                    when (error.errorCode) {
                        "0402" -> {
                            showErrorThen(error) {
                                AppSession.setLoggedIn(value = false)
                                view.finishActivity()
                            }
                        }
                        else -> {
                            showErrorThen(error) {
                                view.showPinError()
                            }
                        }
                    }
                }
            )
    }

    /**
     * Validates the PIN saved in AppConfig.
     */
    fun validateSavedPin() {
        validatePin(AppSession.getPinCode())
    }

    @TargetApi(23)
    override fun startFingerprintListening() {
        // Returns early if fingerprint use is off, the screen is off, or the prompt is already
        // showing; for example, a second call before pause does nothing.
        if (!AppSession.isUsedFingerprint() || !view.isScreenOn() || fingerprintPromptShown) return
        fingerprintPromptShown = true
        view.showFingerprintPrompt()
    }

    private val validatePinService get() = validatePinServiceLazy.value

    companion object
}
