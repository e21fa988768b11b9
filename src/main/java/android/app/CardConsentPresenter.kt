package android.app

class CardConsentPresenter(view: ConfirmView) : BaseDialogPresenter<ConfirmView>(view) {

    /**
     * Built on first use, so the service exists only once loadCardData runs.
     */
    private val checkConsentFlagCardService: MccCardTask by lazy {
        ServiceFactory.createCardTask(MccConsentFlagCardApi())
    }

    /**
     * Both outcomes hide the loader before passing the response or error on, so it never stays
     * visible after a reply.
     */
    fun loadCardData(myCardsData: MyCardItemModel){
        view.showLoadingView()

        checkConsentFlagCardService.setModel(MccConsentFlagCardRequestModel(myCardsData.cardNo,myCardsData.cardType))
            .subscribeWithLifecycleCallbacks(view.eventBus,
                onNext = {
                    view.hideLoadingView()
                    view.submitConfirmation(it,myCardsData)
                },
                onServiceError = {
                    view.hideLoadingView()
                    openErrorDialog(it)
                }
            )

    }

}
