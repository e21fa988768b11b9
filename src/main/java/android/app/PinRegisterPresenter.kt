/*
 * Holds a PIN and its confirmation for registration and registers the device with them. The view
 * stores both values through the setters. submitPin then forwards the confirmation only when it is
 * non-empty and matches. register fills the registration request with the mobile number, terms
 * version, build details, messaging token and PIN. On success it caches the returned user id and
 * marks the session registered and logged in; on failure it clears the session and shows an error
 * dialog.
 */
package android.app

import android.os.Build
import com.google.firebase.iid.FirebaseInstanceId
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class PinRegisterPresenter(view: PinRegisterView) : BaseDialogPresenter<PinRegisterView>(view) {

    private val repository = ServiceFactory.createDeviceRegistrationRequest()
    private var pin = ""
    private var confirmPin = ""

    fun setPin(pin: String) {
        this@PinRegisterPresenter.pin = pin
    }

    fun setConfirmPin(confirmPin: String) {
        this@PinRegisterPresenter.confirmPin = confirmPin
    }

    fun isPinEmpty() = pin.isEmpty()

    private fun pinsMatch() = pin == confirmPin

    fun submitPin() {
        // Checking only confirmPin for emptiness suffices because a match requires equality; for
        // example, pin 123456 with an empty confirmation shows the error.
        if (confirmPin.isNotEmpty() && pinsMatch()) {
            view.navigateToConfirmPin(confirmPin)
        } else {
            view.showPinError()
        }
    }

    fun register(mobileNumber: String, tcVersion: String, pin: String) {
        val bos = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        // A null token becomes the literal FCM_NOT_FOUND, so the request always gets a non-null
        // value.
        val fcm = FirebaseInstanceId.getInstance().token ?: "FCM_NOT_FOUND"
        // The mobile number is sent both as the mobile number and as the user id.
        repository
            .setMobileNumber(mobileNumber)
            .setUserId(mobileNumber)
            .setTcVersion(tcVersion)
            .setOsName("Android")
            .setBrand(brand)
            .setFcmToken(fcm)
            .setOsVersion(bos)
            .setModel(model)
            .setMobilePin(pin)
        subscribeRegistration()
    }

    private fun subscribeRegistration() {
        repository.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<Any>() {
            override fun onNext(response: Any) {
                handleResponse(response as ValidateResponse)
            }

            override fun onServiceError(error: ServiceException) {
                // Any registration error clears the session through clearAll before the dialog is
                // shown.
                AppSession.clearAll()
                view.hideLoadingView()
                view.showDialog(
                    title = R.string.DIALOG_DEFAULT_TITLE,
                    message = R.string.DIALOG_DESC_REGIS_ERROR,
                    buttonText = R.string.DIALOG_BTN_OK
                ) { dialog ->
                    dialog.dismiss()
                }
            }

            private fun handleResponse(response: ValidateResponse) {
                view.hideLoadingView()
                // If the response has no user id, only the loading view is hidden and the screen
                // stays where it is.
                response.getUserId()?.let { s ->
                    AppSession.setCachedUserId(s)
                    AppSession.setRegistered(true)
                    AppSession.setLoggedIn(value = true)
                    AppSession.setRegistered(value = true)
                    view.navigateToMain()
                }
            }
        })
    }

}
