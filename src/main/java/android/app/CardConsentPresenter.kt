/*
 * Checks whether a card has a consent flag set. loadCardData shows a loader, sends the card number
 * and type to a consent service, then hides the loader and either passes the result with the card
 * to view.submitConfirmation or opens an error dialog.
 */
package android.app

class CardConsentPresenter(view: CardListView) : BaseDialogPresenter<CardListView>(view) {

    /**
     * Built on first access, so the service is created only once loadCardData runs.
     */
    private val checkConsentFlagCardService: CardConsentService by lazy {
        ServiceFactory.createMccCardTask(MccConsentFlagCardApi())
    }

    fun loadCardData(myCardsData: MyCardItemModel){
        view.showLoadingView()

        checkConsentFlagCardService.setModel(MccConsentFlagCardRequestModel(myCardsData.cardNo,myCardsData.cardType))
            .subscribeWithLifecycleCallbacks(view.eventBus,
                onNext = {
                    view.hideLoadingView()
                    view.submitConfirmation(it,myCardsData)
                },
                onError = {
                    view.hideLoadingView()
                    openErrorDialog(it)
                }
            )

    }

}
