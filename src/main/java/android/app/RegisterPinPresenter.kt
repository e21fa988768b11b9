/*
 * Runs first-time PIN setup: the first PIN entered is kept and the view switches to confirmation,
 * and a matching second entry is sent with the stored user id to the activation service. On
 * success, if AppSession holds no PIN yet, the device is registered with that PIN, and the PIN is
 * saved only once registration returns a user id; otherwise the view moves on and the PIN is saved
 * directly. Errors show a dialog and clear the input.
 */
package android.app

import android.os.Build
import com.google.firebase.iid.FirebaseInstanceId
import com.valdenia.customer.qr.R

class RegisterPinPresenter(view: RegisterPinView): BaseDialogPresenter<RegisterPinView>(view) {

    enum class State { STATE_SET_PIN, STATE_CONFIRM_PIN }

    private val forgotPinService by lazy { ServiceFactory.createActivatePinUseCase() }
    private val registerService by lazy { ServiceFactory.createDeviceRegistrationRequest() }
    private var state = State.STATE_SET_PIN

    private var newPin = ""
    /**
     * Read from AppSession when the presenter is built, and sent as both the user id and the
     * mobile number in the registration request.
     */
    private var userId : String = AppSession.getStoredUserId()

    fun onPinEntered(pin: String){
        when(state){
            State.STATE_SET_PIN -> setNewPin(pin)
            State.STATE_CONFIRM_PIN -> confirmPin(pin)
        }
    }

    /**
     * The confirm step maps to itself, so after a mismatch the next entry is again checked against
     * the kept PIN.
     */
    private fun nextState(state: State): State {
        return when(state){
            State.STATE_SET_PIN -> State.STATE_CONFIRM_PIN
            else -> state
        }
    }

    private fun setNewPin(pin: String) {
        newPin = pin
        state = nextState(state)
        view.showConfirmState()
    }

    private fun confirmPin(pin: String){
        if(newPin == pin){
            forgotPinService
                    .setMobilePin(pin)
                    .setUserId(userId)
            validatePin(pin)
        } else {
            // The dialog title is left at its default value
            openErrorDialog(message = R.string.DIALOG_DESC_PIN_NOT_MATCH) { view.clearPinInput() }
        }
    }

    private fun validatePin(pin: String){
        view.showLoadingView(R.string.loading_text_validate)

        forgotPinService.subscribeWithLifecycleCallbacks(view.eventBus, {
            view.hideLoadingView()
            view.setLoading(true)

            // This check must run before the PIN is saved, since saving first would make the stored
            // PIN non-empty and skip registration.
            if(isPinNotSet()) registerDevice(pin)
            else {
                view.openNextScreen()
                AppSession.setPinCode(pin)
            }
        }, {
            view.hideLoadingView()
            view.setLoading(false)
            showErrorThen(it){ view.clearPinInput() }
        })
    }

    private fun isPinNotSet() = AppSession.getPinCode().isEmpty()

    private fun registerDevice(pin: String){
        val osVersion = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        // A missing messaging token is sent as a fixed placeholder string.
        val refreshToken = FirebaseInstanceId.getInstance().token ?: "FCM_NOT_FOUND"

        registerService
                .setMobileNumber(userId)
                .setUserId(userId)
                .setOsName("Android")
                .setMobilePin(pin)
                .setBrand(brand)
                .setFcmToken(refreshToken)
                .setOsVersion(osVersion)
                .setTcVersion("")
                .setModel(model)

        submitRegistration()
    }

    private fun submitRegistration(){
        registerService.subscribeWithLifecycleCallbacks(view.eventBus, {
            // The PIN is saved and the screen is left only when the response carries a user id.
            it.getUserId()?.let {
                AppSession.setPinCode(newPin)
                view.hideLoadingView()
                view.openNextScreen()
            }
        }, {
            view.hideLoadingView()
            openErrorDialog(it)
        })
    }
}
