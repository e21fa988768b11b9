/*
 * Submits an internal bank transfer built from the chosen accounts and the typed amount. The
 * service reply then goes to the view, or an error dialog opens, and the loading view is hidden on
 * both paths.
 */
package android.app

internal class TransferBankInternalSubmitPresenter(view: AmountConfirmView,
                                  transferService: TransferBankInternalExecuteUseCase? = null) : BaseDialogPresenter<AmountConfirmView>(view) {

    private val transferService: TransferBankInternalExecuteUseCase = transferService ?: ServiceFactory.getTransferBankInternalExecuteService()

    fun submitTransfer(accountToInfoModel: AccountToInfoModel,
                       accountFromInfoModel: AccountFromInfoModel,
                       amount: String) {
        // toFloat throws NumberFormatException on text such as "1,000.00" or an empty string, so
        // the request is never sent in that case.
        transferService.setBody(
                TransferBankSubmitServiceRequestModel(amount.toFloat(), accountToInfo = accountToInfoModel, accountFromInfo = accountFromInfoModel)
        );

        transferService.subscribeWithLifecycleCallbacks(
                view.eventBus,
                {
                    // Copies the destination abbreviation from the chosen account onto the reply,
                    // if the reply has account info.
                    it.accountToInfo?.abv = accountToInfoModel.abv
                    view.hideLoadingView()
                    view.showSubmitResult(it)
                },
                {
                    view.hideLoadingView()
                    openErrorDialog(it)
                }
        )
    }
}
