/*
 * Looks up a destination account through the lookup service and hands the response to the view. A
 * loading view is shown while the request runs, and an error dialog opens on failure.
 */
package android.app

class TransferActualLookupPresenter(
    view: TransferBankAmountView,
    private val transferActualLookupService: FundTransfer = ServiceFactory.transferActualLookupService(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate())
    : BaseDialogPresenter<TransferBankAmountView>(view) {
    private val lookupView: TransferBankAmountView = view

    fun lookupActualAccount(accountToInfoModel: AccountToInfoModel,
        accountFromInfoModel: AccountFromInfoModel) {
        view.showLoadingView()
        val request = TransferBankAccountLookupRequestModel(accountFromInfoModel,
            accountToInfoModel, ewalletId = AccountIdFormatter.getPreferenceOrDefault(prefs))
        // Both callbacks hide the loading view shown above, so it never stays up after the request
        // ends.
        transferActualLookupService.setBody(request).subscribeWithLifecycleCallbacks(view.eventBus, {response ->
            view.hideLoadingView()
            view.showLookupResult(response)
        }, { e ->
            view.hideLoadingView()
            openErrorDialog(e)
        })
    }
}
