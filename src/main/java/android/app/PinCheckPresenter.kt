/*
 * Validates a PIN through a lazily created service and moves the screen on according to the
 * destination recorded before the request. validatePinFor and validateStoredPinFor each store the
 * destination, load the PIN and user id into the service, then call requestValidation. Its
 * callback reads that destination on success, or branches on the error code on failure.
 * routeAfterLogin separately chooses the next screen from CardSofStore checks.
 */
package android.app

import android.annotation.TargetApi
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class PinCheckPresenter(
    view: PinCheckView
) : BaseDialogPresenter<PinCheckView>(view) {
    /**
     * Created on first access through validatePinService, so constructing the presenter does not
     * build the service.
     */
    private val validatePinServiceLazy = lazy { ServiceFactory.createVerifyPinUseCase() }
    private var pin = ""
    private var storedPin: String? = ""
    /**
     * Captured once at construction and sent with every validation request; later calls to
     * setCachedUserId do not change it.
     */
    private var userId = AppSession.getCachedUserId()
    /**
     * Written before each request and read by the response callback, so a response is routed by
     * whichever destination was stored last.
     */
    private var destination = ""

    fun validatePinFor(pin: String, toActivity: String) {
        destination = toActivity
        validatePinService
            .setPin(pin)
            .setUserId(userId)
        requestValidation(pin)
    }

    fun validateStoredPinFor(toActivity: String) {
        destination = toActivity
        // If getPinCode returns null, no request is sent and no loading view is shown.
        storedPin = AppSession.getPinCode()
        storedPin?.let {
            validatePinService
                .setPin(it)
                .setUserId(userId)
            requestValidation(it)
        }
    }

    private fun requestValidation(pin: String) {
        view.showLoadingView(R.string.loading_text_validate)
        validatePinService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<Any>() {
            override fun onNext(response: Any) {
                // The cast assumes the service emits a String; any other type throws here.
                handleValidation(response as String, pin)
            }

            override fun onServiceError(error: ServiceException) {
                handleError(error, pin)
            }

            private fun handleValidation(response: String, pin: String) {
                view.hideLoadingView()
                // The two special destinations return early and skip the button enabling below;
                // for example, CHANGE_PIN turns change-PIN mode off and leaves the buttons as they
                // were.
                when (destination) {
                    "TO_GENERATE_WELFARE_QR" -> {
                        view.navigateToWelfareQr()
                        return
                    }
                    "CHANGE_PIN" -> {
                        view.setChangePinMode(false)
                        return
                    }
                }
                // Only this destination logs the analytics event and turns on account-number
                // display, and it then still falls through to enable the buttons.
                if (destination == "com.valdenia.customer.qr.ShowAccountNumber") {
                    Analytics.logEvent(R.string.event_click, R.string.setting_show_ac_num)
                    AppSession.setShowAccountNumber(value = true)
                }
                view.setButtonsEnabled(true)
                this@PinCheckPresenter.pin = pin
            }

            private fun handleError(error: ServiceException, pin: String) {
                view.hideLoadingView()
                // Buttons are disabled on every error, and only a later successful validation
                // re-enables them.
                view.setButtonsEnabled(false)
                // Code 0402 only sets the ValidatePinFailedMax flag and shows no dialog. RP0006
                // stores the submitted PIN first, shows the error, then enters change-PIN mode.
                // Every other code shows the error and then the PIN error dialog.
                when (error.errorCode) {
                    "0402" -> AppSession.setValidatePinFailedMax(value = true)
                    "RP0006" -> {
                        AppSession.setPinCode(pin)
                        showErrorThen(error) {
                            view.setChangePinMode(true)
                        }
                    }
                    else -> {
                        showErrorThen(error) {
                            view.showPinErrorDialog()
                        }
                    }
                }
            }
        })
    }

    @TargetApi(21)
    fun onFingerprintStateChanged(isSupport: Boolean, isEnrolled: Boolean) {
        // The prompt appears only when all three conditions hold; otherwise the call does nothing.
        if (isSupport && isEnrolled && view.isScreenOn()) {
            view.showFingerprintPrompt()
        }
    }

    fun routeAfterLogin(userId: String) {
        // Branches are checked in order and the first true one wins; for example, if both
        // isAcAvailable and isWfAvailable are true, setup is opened. Every branch except the Wf
        // one caches the user id.
        when {
            CardSofStore.isAcAvailable() -> {
                saveUserIdIfUnregistered(userId)
                view.navigateToSetup()
            }
            CardSofStore.isWfAvailable() -> {
                view.showPinLogin()
            }
            CardSofStore.isTcAvailable() -> {
                saveUserIdIfUnregistered(userId)
                view.navigateToConfirmSetup()
            }
            else -> {
                saveUserIdIfUnregistered(userId)
                view.navigateToHome()
            }
        }
    }

    private fun saveUserIdIfUnregistered(mobileNumber: String) {
        // The id is cached only while the session is not registered, so an id stored for a
        // registered user is kept.
        if (!AppSession.isRegistered()) {
            AppSession.setCachedUserId(mobileNumber)
        }
    }

    private val validatePinService get() = validatePinServiceLazy.value

    companion object
}
