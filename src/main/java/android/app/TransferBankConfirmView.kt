/*
 * Screen contract for transfer confirmation, adding the step that shows the confirmed transfer's
 * result.
 */
package android.app

interface TransferBankConfirmView : AppView {
    fun showTransferResult(model: TransferBankConfirmResponseModel)
}
