/*
 * Drives a tourism campaign OTP dialog. requestOtp checks the number and stores the returned
 * reference, and verifyOtp sends that reference together with the entered code. addSourceOfFund
 * chains four steps: adding a fund source, optionally accepting consent, looking up the
 * registration state, and then navigating based on that state. referenceNo is the state shared
 * between the request and verify steps, so verifyOtp is meant to follow a successful requestOtp.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TourismCampaignOtpPresenter(
        view: TourismCampaignView,
        private val tourismCampaignRequestOTPService: TourismCampaignRequestOTPUseCase = ServiceFactory.provideTourismCampaignRequestOTPService(),
        private val tourismCampaignValidateOTPService: TourismValidateOtpUseCase = ServiceFactory.createTourismValidateOtpUseCase(),
        private val tourismCampaignAddSourceOfFundService: StatusCodeUseCase = ServiceFactory.provideTourismCampaignAddSourceOfFundService(),
        private val getTourismRegisterStateService: MobileNumberUseCase = ServiceFactory.provideGetTourismRegisterStateService(),
        private val acceptTourismCampaignConsentFlagService: RegisterDeviceUseCase = ServiceFactory.provideAcceptTourismCampaignConsentFlagService(),
        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseDialogPresenter<TourismCampaignView>(view) {

    /**
     * Reference from the last OTP request. It is "0" until a reference arrives and again after an
     * empty reply, and verifyOtp sends whatever it holds.
     */
    private var referenceNo = "0"

    fun requestOtp(mobileNumber: String) {

        // Dashes are removed only for the format check, while the raw input, dashes included, is
        // what gets sent to the service.
        if (!mobileNumber.removeDash().isMobileNumber()) {
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE,
                    R.string.DIALOG_APP_COMMON_ERROR)
            return
        }

        view.showLoadingView()

        tourismCampaignRequestOTPService.setReference(mobileNumber).subscribeWithCallbacksInline(view.eventBus,
                { handleRequestOtpResponse(it) },
                { handleRequestOtpError(it) }
        )
    }

    private fun handleRequestOtpResponse(response: TourismCampaignRequestOTPResponseModel) {
        view.hideLoadingView()

        // A null or empty refNo resets the reference to "0", so a later verifyOtp cannot reuse a
        // reference from an earlier request.
        referenceNo = if(response.refNo.isNullOrEmpty()) "0" else response.refNo!!

        when {
            !response.refNo.isNullOrEmpty() -> {
                referenceNo = response.refNo!!
                view.showReferenceNo(response.refNo!!)
            }
            else -> {
                openErrorDialog(R.string.DIALOG_DEFAULT_TITLE,
                        R.string.DIALOG_APP_COMMON_ERROR)
            }
        }

    }

    private fun handleRequestOtpError(e: ServiceException) {
        view.hideLoadingView()
        openErrorDialog(e)
    }

    fun verifyOtp(otp: String) {
        view.showLoadingView()
        tourismCampaignValidateOTPService.withCredentials(referenceNo, otp).subscribeWithLifecycleCallbacks(
                view.eventBus,
                { handleVerifyOtpSuccess(it) },
                { handleVerifyOtpError(it) }
        )
    }

    private fun handleVerifyOtpSuccess(value: String) {
        view.hideLoadingView()
        view.showVerifySuccess()
    }

    private fun handleVerifyOtpError(e: ServiceException) {
        view.hideLoadingView()
        // Clears the entered digits so the user types the code again after a failure.
        view.clearOtpFields()
        openErrorDialog(e)
    }

    fun addSourceOfFund(data: TourismCampaignAddSourceOfFundRequestModel, refNo: String?) {
        // The steps run strictly in sequence, because each flatMap starts only after the previous
        // call emits. An error from the add or state call skips the remaining steps and arrives in
        // onServiceError.
        requestAddSourceOfFund(data)
                .doOnNext {
                    // Set as soon as the fund source is added, before consent and the state
                    // lookup, so it stays set even if those later steps fail.
                    prefs.setGWalletShouldRegisterDevice(true)
                }
                .flatMap {
                    // With no refNo the consent call is skipped, and a placeholder true keeps the
                    // chain moving to the state lookup.
                    if(refNo.isNullOrEmpty())
                        Observable.just(true)
                    else
                        acceptConsentFlag(data.citizenId, refNo)
                }
                .flatMap {
                    fetchRegisterState()
                }
                .doOnSubscribe { view.showLoadingView() }
                .doAfterTerminate {view.hideLoadingView() }
                .subscribe(object : ServiceCallback<StateResponseModel>(){
                    override fun onNext(response: StateResponseModel) {
                        handleRegisterState(response)
                    }

                    override fun onServiceError(error: ServiceException) {
                        handleAddSourceError(error)
                    }
                })

    }

    private fun requestAddSourceOfFund(data: TourismCampaignAddSourceOfFundRequestModel): Observable<String> {
        return tourismCampaignAddSourceOfFundService
                .setData(data)
                .buildObservableWithLifeCycle(view.eventBus)
    }

    // Consent failures are ignored so the registration flow can continue
    private fun acceptConsentFlag(citizenId: String, refNo: String): Observable<String> {
        // onErrorReturn turns any failure into a single empty string, so the following flatMap
        // still runs.
        return acceptTourismCampaignConsentFlagService
                .setIdentifiers(refNo, citizenId)
                .buildObservableWithLifeCycle(view.eventBus)
                .onErrorReturn { "" }
    }

    private fun fetchRegisterState(): Observable<StateResponseModel> {
        // Builds the request from the cached user id, so it relies on an id already stored in
        // prefs.
        return getTourismRegisterStateService
                .setBody(StateRequestModel(prefs.getCachedUserId()))
                .buildObservableWithLifeCycle(view.eventBus)
    }

    private fun handleRegisterState(response: StateResponseModel) {
        // Only NEW_REGISTER and VERIFIED lead to navigation; any other value, including null,
        // shows the generic error dialog.
        when(response.state){
            "NEW_REGISTER" -> {
                view.navigateToRegister()
            }
            "VERIFIED" -> {
                // Records "TC" as the current home before the home activity is launched with a
                // cleared task.
                prefs.setCurrentHome("TC")
                view.toHomeActivity(clearTask = true, finishCurrent = true)
            }
            else -> {
                openErrorDialog(R.string.DIALOG_DEFAULT_TITLE,
                        R.string.DIALOG_APP_COMMON_ERROR)
            }
        }
    }

    private fun handleAddSourceError(e: ServiceException) {
        openErrorDialog(e)
    }
}
