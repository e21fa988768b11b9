/*
 * Validates a typed transfer amount and, once it passes, asks the view to show a confirmation
 * built from the stored lookup result. Each failed check shows one message and stops there.
 */
package android.app

import com.valdenia.customer.qr.R

internal class AmountConfirmPresenter(view: AmountConfirmView,
                                      product: TransferBankAccountLookupResponseModel)
    : BaseDialogPresenter<AmountConfirmView>(view), TransferConfirmContract {

    private val confirmView: AmountConfirmView = view
    override val lookupResult: TransferBankAccountLookupResponseModel = product

    /**
     * Checks run in the order empty, zero, over limit, so an empty string never reaches the
     * numeric checks.
     */
    override fun confirm(amount: String) {
        if (amount.length == 0) {
            view!!.showMessage(R.string.DIALOG_DESC_AMOUNT_EMPTY)
        } else if (AmountChecks.isZero(amount)) {
            view!!.showMessage(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
        } else if (AmountChecks.isGreaterThanLimit(amount)) {
            view!!.showMessage(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
        } else {
            val accountTo = lookupResult!!.accountToInfo
            val accountFrom = lookupResult!!.accountFromInfo

            // If either account info is null, nothing is shown at all.
            if (accountTo != null && accountFrom != null) {
                // Only bank code "006" takes the bank confirm path.
                when(accountTo!!.bankCode) {
                    "006" -> view!!.showBankTransferConfirm(accountTo, accountFrom, amount)
                    else -> view!!.showTransferConfirm(accountTo, accountFrom, amount)
                }
            }
        }
    }
}
