/*
 * Walks a user through tourism registration as a chain of service callbacks. The register state
 * for the cached user id decides the next step: a new registration checks the device, and an
 * unregistered device fetches the consent flag. The consent response then either shows the consent
 * text with the campaign code or reports a device error. Each request subscribes on the view's
 * event bus and routes its failure to the error dialog. campaignCode is the only state kept
 * between calls, and only the consent response writes it.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class TourismRegisterPresenter(
    view: QrContracts.QrContractView,
    private val getTourismRegisterStateService: MobileNumberUseCase = ServiceFactory.getTourismRegisterStateService(),
    private val getTourismDeviceStateService: TourismDeviceStateUseCase = ServiceFactory.createTourismDeviceStateUseCase(),
    private val registerTourismDeviceService: TourismDeviceRegisterUseCase = ServiceFactory.createTourismDeviceRegisterUseCase(),
    private val getTourismCampaignConsentFlagService: CustomerRefUseCase = ServiceFactory.getTourismCampaignConsentFlagService(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate() as CustomerPrefs
) : BaseDialogPresenter<QrContracts.QrContractView>(view), QrContracts.Presenter {

    /**
     * Holds "0" until a consent response supplies a version.
     */
    private var campaignCode: String = "0"

    override fun fetchRegisterState() {
        getTourismRegisterStateService
            .setBody(StateRequestModel(prefs.getCachedUserId()))
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                ::onGetRegisterStateResponse,
                ::onGetRegisterStateError
            )
    }

    /**
     * VERIFIED stores "TC" as the current home before navigating, and any state not listed here is
     * ignored.
     */
    private fun onGetRegisterStateResponse(response: StateResponseModel) = when (response.state) {
        "NEW_REGISTER" -> fetchDeviceState()
        "VERIFIED" -> {
            prefs.setCurrentHome("TC")
            view.toHomeActivity(false, true, true)
        }

        "ADD_SUCCESS_FACE" -> view.showEmptyState()
        "SCAN_FACE_EXCEED_LIMIT" -> view.hideLoading()
        else -> Unit
    }

    private fun onGetRegisterStateError(e: ServiceException) = openErrorDialog(e)

    override fun fetchDeviceState() {
        getTourismDeviceStateService
            .withBody(TourismDeviceStateRequestModel(deviceId = view.getDeviceId_2()))
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                ::onGetTourismDeviceStateResponse,
                ::onGetTourismDeviceStateError
            )
    }

    /**
     * Only isRegistered == true stops here; a null response, or a null or false flag, goes on to
     * the consent fetch.
     */
    fun onGetTourismDeviceStateResponse(response: TourismDeviceStateResponseModel?) = if (response?.isRegistered == true) view.showLoading() else fetchConsentFlag()

    private fun onGetTourismDeviceStateError(e: ServiceException) = openErrorDialog(e)

    override fun registerDevice() {
        registerTourismDeviceService
            .withBody(TourismDeviceRegisterRequestModel(deviceId = view.getDeviceId_2()))
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                ::onRegisterTourismDeviceResponse,
                ::onRegisterTourismDeviceError
            )
    }

    fun fetchConsentFlag() {
        // Both consent callbacks hide this loading view again.
        view.showLoadingView()
        getTourismCampaignConsentFlagService.setCustomerRef("").subscribeWithLifecycleCallbacks(
            view.eventBus,
            ::onGetTourismConsentFlagSuccess,
            ::onGetTourismConsentFlagError
        )
    }

    private fun onGetTourismConsentFlagSuccess(response: GetConsentFlagResponseModel) {
        view.hideLoadingView()
        // A null or empty versionTC falls back to "0": for example, "" gives "0" and "3" gives
        // "3".
        campaignCode = response.versionTC?.takeUnless { it.isEmpty() } ?: "0"
        // Only an explicit false shows the dialog, and only when contentTC is present; true or
        // null goes to showDeviceError.
        if (response.isAcceptConsent == false) {
            response.contentTC?.let { view.showDialog(it, campaignCode) }
        } else {
            view.showDeviceError(null)
        }
    }

    private fun onGetTourismConsentFlagError(e: ServiceException) {
        view.hideLoadingView()
        openErrorDialog(e)
    }

    private fun onRegisterTourismDeviceResponse(response: TourismDeviceRegisterResponseModel?) {}

    private fun onRegisterTourismDeviceError(e: ServiceException) = openErrorDialog(e)
}
