/*
 * Runs the splash sequence: a version check, then a privilege fetch if a cached user id exists,
 * whose response picks a SplashDestination. The chosen destination is stored, then navigate()
 * runs. currentStep records which service call is in flight, so onRetry can repeat it after an
 * error dialog. navigate() either lets the view move on through navigateToNext, when
 * VersionChecker.checkAndStoreVersion returns true, or dispatches the stored destination. Service
 * errors hide progress and open dialogs rather than navigating.
 */
package android.app

import com.valdenia.customer.qr.R

class SplashPresenter(view: SplashView,
                      private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()) : BaseDialogPresenter<SplashView>(view) {

    /**
     * Starts at the version check, so a retry before any call runs that check.
     */
    private var currentStep = SplashStep.CHECK_VERSION_SERVICE
    private val checkVersionService by lazy { ServiceFactory.createAppVersionUseCase() }
    private val checkPrivilegeService by lazy { ServiceFactory.createFetchConfigUseCase() }
    /**
     * Idle until a response picks a route; dispatchDestination with no argument sends this value.
     */
    private var destination: SplashDestination = IdleDestination

    val versionName: String
        get() = "V 7.15.0"

    fun resetLoginState() {
        prefs.setLoggedIn(false)
    }

    /**
     * The cached id is kept while the user is either logged in or registered.
     */
    fun clearCachedUserId() {
        if (!prefs.isLoggedIn() && !prefs.isRegistered()) {
            prefs.deleteKey("com.valdenia.customer.qr.CachedUserID")
        }
    }

    fun onRetry() {
        view.hideError()

        when (currentStep) {
            SplashStep.CHECK_VERSION_SERVICE -> checkVersion()
            SplashStep.CHECK_PRIVILEGE_SERVICE -> checkPrivilege()
        }
    }

    fun showLoading() {
        view.showProgress(R.string.splash_screen_loading_progress)
    }

    /**
     * The step is set before subscribing, so a retry after this call fails repeats the version
     * check. A null message on the alert or block codes shows no dialog.
     */
    private fun checkVersion() {
        currentStep = SplashStep.CHECK_VERSION_SERVICE
        view.showProgress(R.string.splash_screen_loading_progress)
        checkVersionService.setCurrentVersion("7.15.0")
        checkVersionService.subscribeWithLifecycleCallbacks(view.eventBus, { result ->
            showVersionAlert(result)
        }, { error ->
            view.hideProgress()
            when (error.errorCode) {
                "APP_INFO_JUST_ALERT" -> error.message?.let { openAlertDialog(it) }
                "APP_INFO_ALERT_BLOCK" -> error.message?.let { showMessageDialog(it) }
                "APP_INFO_FORCE_UPDATE" -> showUpdateDialog()
                else -> openErrorDialog(error, true)
            }
        })
    }

    /**
     * A non-empty alert makes the flow wait for OK before continuing; a null or empty one
     * continues at once.
     */
    private fun showVersionAlert(versionResponse: CheckVersionResponseModel) {
        val message = versionResponse.alertMessage
        if (message?.isNotEmpty() == true) {
            view.showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { it.dismiss()
                checkPrivilegeOrProceed()
            }
        } else {
            checkPrivilegeOrProceed()
        }
    }

    /**
     * With no cached user id, no privilege check runs, and the Idle route ends in logout.
     */
    private fun checkPrivilegeOrProceed() {
        if (prefs.getCachedUserId().isNotEmpty()) {
            checkPrivilege()
        } else {
            destination = IdleDestination
            navigate()
        }
    }

    private fun checkPrivilege() {
        currentStep = SplashStep.CHECK_PRIVILEGE_SERVICE
        view.showProgress(R.string.splash_screen_loading_progress)
        checkPrivilegeService.subscribeWithLifecycleCallbacks(view.eventBus, { response ->
            onPrivilegeResponse(response)
        }, { error ->
            view.hideProgress()
            if (error.errorCode == "RESPONSE_IS_NULL") {
                showResourceDialog(R.string.DIALOG_RESPONSE_IS_NULL)
            } else {
                openErrorDialog(error, true)
            }
        })
    }

    /**
     * Flags compare case-insensitively, so "y" counts, and a null terms response reads as false.
     * The card list is stored before branching, as an empty list when null. Branch order sets
     * precedence: disableUser "Y" with disableApp "Y" shows only the disable-user dialog.
     */
    private fun onPrivilegeResponse(response: CheckPrivilegeResponseModel) {
        val disableUser = response.disableUser.equals("Y", true)
        val disableApp = response.disableApp.equals("Y", true)
        val disableDevice = response.disableDevice.equals("Y", true)
        val sofFlag = response.registerSourceOfFundFlag
        val showTermsCondition = response.termConditionResp?.showTCFlag.equals("Y", true)
        CardSofStore.save(response.sourceOfFundList ?: ArrayList())
        view.hideProgress()

        when {
            disableUser -> showActionDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DISABLE_USER, true)
            disableApp || disableDevice -> {
                // Disabled app or device wipes all prefs before routing to Idle.
                clearPendingState()
                destination = IdleDestination
                navigate()
            }
            showTermsCondition -> routeToTerms(response.termConditionResp)
            // At the pin-failure limit, login state is reset first, so routeBySofFlag always picks
            // Login.
            prefs.isValidatePinFailedMax() -> if (sofFlag != null) {
                resetLoginState()
                routeBySofFlag(sofFlag)
            } else {
                showResourceDialog(R.string.DIALOG_REGISTER_SOF_FLAG_IS_NULL)
            }
            sofFlag != null -> routeBySofFlag(sofFlag)
            else -> showResourceDialog(R.string.DIALOG_REGISTER_SOF_FLAG_IS_NULL)
        }
    }

    /**
     * Logged in goes Home with the cached id; otherwise Login with the given flag.
     */
    private fun routeBySofFlag(sofFlag: String?) {
        val isLoggedIn = prefs.isLoggedIn()
        when {
            isLoggedIn -> {
                destination = HomeDestination(prefs.getCachedUserId())
                navigate()
            }
            !isLoggedIn -> {
                destination = LoginDestination(sofFlag)
                navigate()
            }
        }
    }

    /**
     * A null response does nothing: progress is already hidden and no route is set.
     */
    private fun routeToTerms(termConditionResp: WalletTermConditionResponseModel?) {
        termConditionResp?.let {
            destination = TermsDestination(it)
            navigate()
        }
    }

    private fun clearPendingState() {
        prefs.clearAll()
    }

    private fun navigate() {
        if (VersionChecker.checkAndStoreVersion(prefs, "7.15.0")) {
            view.navigateToNext()
        } else {
            dispatchDestination()
        }
    }

    fun clearSession() {
        prefs.deleteCitizenIdCard()
    }

    /**
     * While DialogHolder reports a dialog showing, nothing opens, but the stored destination stays
     * for a later call.
     */
    fun dispatchDestination(toActivity: SplashDestination = destination) {
        if (DialogHolder.isShowing()) return
        when (toActivity) {
            is IdleDestination -> view.logout()
            is HomeDestination -> view.openHome(toActivity.userId)
            is LoginDestination -> view.openLogin(toActivity.sofFlag)
            is TermsDestination -> view.showTermsAndConditions(toActivity.data)
        }
    }

}
