/*
 * Checks a PIN against the verify service and finishes login, registering the device first if the
 * session is not yet registered. validatePin and loadSavedToken both set the PIN and user id on
 * the shared service and go through validatePinAndLogin. On success, an unregistered session goes
 * on through registerDeviceInfo and fetchRegistration, and the view reports success only once the
 * response carries a user id. AppSession is the shared state, holding the validated flag, PIN,
 * registered flag and cached user id. routeAfterLogin separately picks the next screen from
 * CardSofStore availability checks.
 */
package android.app

import android.annotation.TargetApi
import android.os.Build
import com.google.firebase.iid.FirebaseInstanceId

class PinRegistrationPresenter(pinView: PinView) : BaseDialogPresenter<PinView>(pinView) {
    private val defaultToken = ""

    /**
     * The service is created on the first validation and then reused, so each call overwrites the
     * PIN and user id set before.
     */
    private val validateService: VerifyPinUseCase by lazy {
        ServiceFactory.createVerifyPinUseCase()
    }

    private var mToken: String? = defaultToken

    /**
     * This request object is built with the presenter, and registerDeviceInfo fills it through
     * setters before each fetch.
     */
    private val registrationComparableTopic = ServiceFactory.createDeviceRegistrationRequest()

    fun isHomeActivity(activityName: String): Boolean {
        // The match is exact and case-sensitive.
        return activityName == "HOME"
    }

    fun validatePin(pin: String) {
        // The device id also serves as the user id.
        validateService.setPin(pin).setUserId(view.deviceId)
        validatePinAndLogin(pin)
    }

    private fun validatePinAndLogin(pinCode: String) {
        // The validated flag and PIN are saved before the registration check, so an unregistered
        // device keeps the loading view up while it registers.
        validateService.subscribeWithLifecycleCallbacks(
                view.eventBus,
                onNext = {
                    AppSession.setUserValidated(true)
                    AppSession.setPinCode(pinCode)
                    if (AppSession.isRegistered()) {
                        view.hideLoadingView()
                        view.showSuccess()
                    } else {
                        registerDeviceInfo(pinCode)
                    }
                },
                onError = {
                    view.hideLoadingView()
                    AppSession.setUserValidated(false)
                    when (it.errorCode) {
                        "RP0006" -> {
                            // For this code the PIN is still saved, and the view is put back into
                            // loading after the error dialog; all other codes end in the retry
                            // error.
                            AppSession.setPinCode(pinCode)
                            showErrorThen(it) {
                                view.setLoading(true)
                            }
                        }
                        else -> {
                            showErrorThen(it) {
                                view.showRetryError()
                            }
                        }
                    }
                }
        )
    }

    fun loadSavedToken() {
        mToken = AppSession.getPinCode()
        // With no stored PIN nothing is sent, and the view keeps its current state.
        if (mToken != null) {
            validateService.setPin(mToken!!).setUserId(view.deviceId)
            validatePinAndLogin(mToken!!)
        }
    }

    private fun registerDeviceInfo(pinCode: String) {
        val osVersion = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        val instanceID = FirebaseInstanceId.getInstance()
        var token: String? = instanceID.token
        // A missing messaging token is replaced by a fixed placeholder, so the request always
        // carries a token.
        if (token == null) {
            token = "FCM_NOT_FOUND"
        }

        // The device id is sent as both mobile number and user id, along with the PIN that has
        // just passed validation.
        registrationComparableTopic.setMobileNumber(view.deviceId)
                .setUserId(view.deviceId)
                .setOsName("Android")
                .setMobilePin(pinCode)
                .setBrand(brand)
                .setFcmToken(token!!)
                .setOsVersion(osVersion)
                .setTcVersion("")
                .setModel(model)

        fetchRegistration()
    }

    private fun fetchRegistration() {
        registrationComparableTopic.subscribeWithLifecycleCallbacks(
            view.eventBus,
            onNext = { res ->
                // A success without a userId hides the loading view but shows no success.
                view.hideLoadingView()
                res.getUserId()?.let {
                    // The registered flag is set only when the response has a user id, which is
                    // also cached.
                    AppSession.setRegistered(true)
                    AppSession.setCachedUserId(it)
                    view.showSuccess()
                }
            },
            onError = {
                view.hideLoadingView()
                openErrorDialog(it)
            }
        )
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun promptFingerprintIfReady() {
        // The prompt needs both fingerprint support and a lit screen.
        if (view.isFingerprintAvailable && view.isScreenOn()) {
            view.showFingerprintPrompt()
        }
    }

    fun routeAfterLogin(userId: String) {
        // Order decides the screen: if both AC and WF are available, the AC branch wins, and the
        // WF branch is the only one that skips saving the user id.
        when {
            CardSofStore.isAcAvailable() -> {
                saveUserId(userId)
                view.showRegisteredScreen()
            }
            CardSofStore.isWfAvailable() -> {
                view.showNoLoginScreen()
            }
            CardSofStore.isTcAvailable() -> {
                saveUserId(userId)
                view.showHomeAfterRegister()
            }
            else -> {
                saveUserId(userId)
                view.showDefaultScreen()
            }
        }
    }

    private fun saveUserId(userId: String) {
        // A registered session keeps the user id cached at registration, and this call does not
        // overwrite it.
        if (!AppSession.isRegistered()) {
            AppSession.setCachedUserId(userId)
        }
    }
}
