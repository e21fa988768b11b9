/*
 * Submits the transfer with its amount through the debit service and shows the result, or an error
 * dialog on failure.
 */
package android.app

class TransferBankActualSubmitPresenter(view: AmountConfirmView,
    private val transferBankActualSubmitService: AccountDebit = ServiceFactory.transferBankActualSubmitService(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate())
    : BaseDialogPresenter<AmountConfirmView>(view) {
    fun submitTransfer(accountToInfoModel: AccountToInfoModel,
        accountFromInfoModel: AccountFromInfoModel,
        amount: String) {
        val request = TransferBankAccountLookupRequestModel(accountFromInfoModel,
            accountToInfoModel, amount, ewalletId = AccountIdFormatter.getPreferenceOrDefault(prefs))
        // The body is set on the same service instance before subscribing to it.
        transferBankActualSubmitService.setBody(request)
        transferBankActualSubmitService.subscribeWithLifecycleCallbacks(view.eventBus, { response ->
            val responseAccountToInfo = response.accountToInfo
            if (responseAccountToInfo != null) {
                // Copies the caller's abv onto the response's destination info, so the shown
                // result carries the abv that was sent; skipped when the response has no
                // destination info.
                responseAccountToInfo.abv = accountToInfoModel.abv
            }

            view.hideLoadingView()
            view.showSubmitResult(response)
        }, { e ->
            view.hideLoadingView()
            openErrorDialog(e)
        })
    }
}
