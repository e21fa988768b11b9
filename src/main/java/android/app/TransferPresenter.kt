/*
 * Fetches a receiver profile for a transfer from a service taken from the constructor or from
 * ServiceFactory. The loading view is shown before the call and hidden on both success and error,
 * just before the result or the error reaches the view.
 */
package android.app

class TransferPresenter(
    view: StandardTransferReceiverProfileView,
    transferService: TransferService? = null
) : BaseDialogPresenter<StandardTransferReceiverProfileView>(view) {
    private val transferService: TransferService =
        transferService ?: ServiceFactory.createTransferCheckTask(
            StandardTransferGetReceiverProfileService()
        )

    fun transfer(fromAccount: String, toAccount: String) {
        view.showLoadingView()
        transferService.setFromAccount(fromAccount)
            .setToAccount(toAccount)
            .subscribeWithLifecycleCallbacks(
                view.eventBus
                , { view.hideLoadingView(); view.showTransferResult(it!!) }
                ,
                { view.hideLoadingView(); view.showError(it!!) })
    }
}
