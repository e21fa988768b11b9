/*
 * Validates a typed account number and routes submission to the internal or external transfer flow
 * by product code.
 */
package android.app

class TransferBankAccountPresenter(view: TransferBankAmountView,
    override val product: ProductInfo) : BaseDialogPresenter<TransferBankAmountView>(view),
    TransferBankAccountContract {
    /**
     * Requires the whole string to be 10 to 16 digits, so nine digits or any space fails.
     */
    override fun isAccountNumberValid(acctNo: String): Boolean =
        acctNo.matches("[0-9]{10,16}".toRegex())

    override fun submitTransfer(acctNo: String) {
        val accountToInfoModel: AccountToInfoModel = AccountToInfoModel(acctNo, product.code,
            abv = product.abv)
        val accountFromInfoModel: AccountFromInfoModel = AccountFromInfoModel(AppSession.getAccountId())

        // Product code "006" takes the internal flow; every other code takes the external one.
        when (product.code) {
            "006" -> view.submitInternalTransfer(accountToInfoModel, accountFromInfoModel)
            else -> view.submitExternalTransfer(accountToInfoModel, accountFromInfoModel)
        }
    }
}
