/*
 * Registers an account for a card. fetchByParam shows a loader, passes the request model to the
 * card service, hides the loader and then reports success or the error to the CardConsentView.
 */
package android.app

class CardConsentPresenterParam (
    view: CardConsentView,
    cardService: AccountCardTask? = null
) : BaseDialogPresenter<CardConsentView>(view) {
    /**
     * An injected service is used when given; the default one is built only when none is passed,
     * so callers can supply their own.
     */
    private val cardService: AccountCardTask = cardService ?:
    ServiceFactory.createAccountCardTask(MccRegisterAccountService())

    fun fetchByParam(param: MccRegisterAccountRequestModel) {

        view.showLoadingView()

        cardService.setParams(param).subscribeWithLifecycleCallbacks(
            provider = view.eventBus,
            onNext = {
                view.hideLoadingView()
                view.onLoadSuccess()
            },
            onError = {
                view.hideLoadingView()
                view.showError(it)
            })
    }
}
