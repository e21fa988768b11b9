/*
 * Runs a two-step PIN change: the first submitted PIN is kept as the new PIN and the view switches
 * to confirmation, and a matching second entry sends the change request with the PIN read from
 * AppSession and the remember flag. On success the PIN is saved to AppSession, and if the session
 * is not yet registered a device registration request runs before the view moves on. Failures show
 * an error dialog and clear the input.
 */
package android.app

import android.os.Build
import com.google.firebase.iid.FirebaseInstanceId
import com.valdenia.customer.qr.R

class ChangePinPresenter(view : ChangePinView): BaseDialogPresenter<ChangePinView>(view) {

    enum class State {
        STATE_SET_NEW_PIN, STATE_CONFIRM_NEW_PIN
    }

    private val context = view.context

    private val validatePinService by lazy { ServiceFactory.createVerifyPinUseCase() }
    private val changePinService by lazy { ServiceFactory.createChangePinUseCase() }
    private val updateUserService = ServiceFactory.createDeviceRegistrationRequest()

    private var state = State.STATE_SET_NEW_PIN

    /**
     * Read once when the presenter is built, so a PIN saved to AppSession later is not picked up
     * as the current PIN.
     */
    private var oldPin = AppSession.getPinCode()
    private var newPin = ""
    private var pendingPin = ""
    private var userId = ""
    private var rememberPin = false

    /**
     * The remember flag and user id are overwritten on every call, so the values from the
     * confirming call are the ones sent to the services.
     */
    fun submitPin(pin : String, rememberPin : Boolean, userId : String) {
        this.rememberPin = rememberPin
        this.userId = userId

        when(state){
            State.STATE_SET_NEW_PIN -> setNewPin(pin)
            State.STATE_CONFIRM_NEW_PIN -> confirmPin(pin)
        }
    }

    /**
     * Only the set step advances; the confirm step maps to itself, so after a mismatch the
     * presenter keeps waiting for another confirmation of the same new PIN.
     */
    private fun nextState(state: State): State {
        return when(state){
            State.STATE_SET_NEW_PIN -> State.STATE_CONFIRM_NEW_PIN
            else -> state
        }
    }

    private fun setNewPin(pin : String) {
        newPin = pin
        state = nextState(state)
        view.showConfirmState()
    }

    private fun confirmPin(pin : String){
        // Example: a first submit of 123456 stores it; a second 123456 reaches the service, while
        // 654321 shows the mismatch dialog and leaves newPin and the state unchanged.
        if(newPin == pin){
            view.setLoading(true)
            changePinService
                    .setCurrentPin(oldPin)
                    .setNewPin(pin)
                    .setEnabled(rememberPin)
            validatePin(pin)
        } else {
            openErrorDialog(R.string.DIALOG_TITLE_PIN_INVALID, R.string.DIALOG_DESC_PIN_NOT_MATCH){
                view.clearPinInput()
            }
        }
    }

    private fun registerDevice(pin : String){
        val osVersion = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        // A null messaging token is replaced with a fixed placeholder so the request still carries
        // a value.
        val refreshToken = FirebaseInstanceId.getInstance().token ?: "FCM_NOT_FOUND"

        updateUserService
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
        updateUserService.subscribeWithLifecycleCallbacks(view.eventBus, { baseUserInfoSaved ->
            view.hideLoadingView()
            // A response without a user id only turns the loading state off and stays on this
            // screen.
            baseUserInfoSaved.getUserId()?.let { userId ->
                AppSession.setCachedUserId(userId)
                view.openNextScreen()
            } ?: view.setLoading(false)
        }, {
            view.hideLoadingView()
            openErrorDialog(it)
        })
    }

    private fun validatePin(pin: String){
        view.showLoadingView(R.string.loading_text_validate)
        changePinService
                .subscribeWithLifecycleCallbacks(view.eventBus, {
                    AppSession.setPinCode(pin)

                    if(!AppSession.isRegistered()) registerDevice(pin)
                    else {
                        view.hideLoadingView()
                        view.openNextScreen()
                    }
                }, {
                    view.hideLoadingView()
                    view.setLoading(false)
                    showErrorThen(it){ view.clearPinInput() }
                })
    }

    fun showForgotPinDialog(){
        openErrorDialog(R.string.DIALOG_TITLE_FORGOT_PIN, R.string.DIALOG_DESC_FORGOT_PIN) {
            view.onForgotPin()
        }
    }

    fun showForgotPinConfirm(){
        showConfirmDialogWithBlock(R.string.DIALOG_TITLE_FORGOT_PIN, R.string.DIALOG_DESC_FORGOT_PIN){
            view.onForgotPin()
        }
    }
}
