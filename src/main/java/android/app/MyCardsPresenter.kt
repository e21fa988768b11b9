package android.app

class MyCardsPresenter(view: MyCardsView) : BaseDialogPresenter<MyCardsView>(view){

    private val getListMyCardService: MccMyCardService by lazy {
        ServiceFactory.mccMyCardService()
    }

    /**
     * The loading indicator is hidden on both success and error, and an error returns to the home
     * screen.
     */
    fun loadCards(accId: String) {
        getView().showLoading()
        getListMyCardService.setAccountNo(accId)
            .subscribeWithLifecycleCallbacks(getView().eventBus, {
                getView().hideLoading()
                // A null cardList only hides loading and leaves the shown cards unchanged.
                it.cardList?.let { getView().showCards(it) }
            }, {
                getView().hideLoading()
                showErrorThen(it) { getView().toHomeActivity() }
            })
    }

}
