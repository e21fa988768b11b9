/*
 * Callbacks a presenter uses to show amount errors, the two kinds of transfer confirmation, and a
 * submit result.
 */
package android.app

interface AmountConfirmView : AppView {
    fun showSubmitResult(result: TransferBankAccountSubmitResponseModel)

    fun showTransferConfirm(acctTo: AccountToInfoModel, acctFrom: AccountFromInfoModel, amount: String)

    fun showBankTransferConfirm(acctTo: AccountToInfoModel, acctFrom: AccountFromInfoModel, amount: String)

    fun showMessage(messageResId: Int)
}
