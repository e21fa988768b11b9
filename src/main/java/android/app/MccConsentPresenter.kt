/*
 * Sends the MCC consent acceptance request and reports the outcome to MccConsentView; the loading
 * view is shown before the call, and on error it is hidden before the exception is forwarded.
 */
package android.app

class MccConsentPresenter(
    view: MccConsentView,
    service: MccCheckUseCase? = null
) : BaseDialogPresenter<MccConsentView>(view) {
    private val consentService: MccCheckUseCase =
        service ?: ServiceFactory.create(ServiceRequest())

    fun requestConsent(param: MccAcceptConsentFlagCardRequestModel) {
        view.showLoadingView()
        consentService.setMccRequest(param)
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                onNext = { view.onConsentSuccess() },
                onError = {
                    view.hideLoadingView()
                    view.onConsentError(it)
                }
            )
    }
}
