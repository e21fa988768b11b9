package android.app

import android.annotation.TargetApi

/**
 * Presenter for the PIN validation screen.
 *
 * @see PinValidationContract.Presenter
 */
class PinValidationPresenter(
    view: PinValidationContract.PinView
) : BasePresenter2<PinValidationContract.PinView>(view),
    PinValidationContract.Presenter {

    // Keeps the fingerprint prompt from being shown twice
    private var fingerprintPromptShown = false

    private val validatePinServiceLazy = lazy { ServiceFactory.validatePinService() }

    override fun pause() {
        fingerprintPromptShown = false
        view.hideFingerprintPrompt()
    }

    override fun validatePin(pin: String) {
        validatePinService
            .setPin(pin)
            .setUserId(AppConfig.getUserId())
            .subscribeWithLifecycleCallbacks(
                eventBus = view.getEventBus(),
                onComplete = {
                    view.onPinValidated()
                },
                onError = { error ->
                    view.hideLoadingView()
                    when (error.errorCode) {
                        "0402" -> {
                            showErrorThen(error) {
                                AppConfig.setAuthenticate(isAuthenticate = false)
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
        validatePin(AppConfig.getSavedPin())
    }

    @TargetApi(23)
    override fun startFingerprintListening() {
        if (!AppConfig.isFingerprintEnabled() || !view.isScreenOn() || fingerprintPromptShown) return
        fingerprintPromptShown = true
        view.showFingerprintPrompt()
    }

    private val validatePinService get() = validatePinServiceLazy.value

    companion object
}
