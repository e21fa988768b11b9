/*
 * Loads the cards for one account and drives the view. Loading is shown first; success hides it
 * and passes a non-null cardList to showCards, and failure hides it, shows the error, then sends
 * the user home.
 */
package android.app

class MyCardsPresenter(view: MyCardsView) : BaseDialogPresenter<MyCardsView>(view){

    private val getListMyCardService: AccountInquiryTask by lazy {
        ServiceFactory.mccMyCardService()
    }

    fun loadCards(accId: String) {
        view.showLoading()
        getListMyCardService.setAccountNo(accId)
            .subscribeWithLifecycleCallbacks(view.eventBus, {
                view.hideLoading()
                // A null card list leaves the current rows unchanged.
                it.cardList?.let { view.showCards(it) }
            }, {
                view.hideLoading()
                showErrorThen(it) { view.toHomeActivity() }
            })
    }

}
