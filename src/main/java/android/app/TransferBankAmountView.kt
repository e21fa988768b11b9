/*
 * Screen callbacks for the transfer flow: route to internal or external submission, and display a
 * lookup result.
 */
package android.app

interface TransferBankAmountView : AppView {
    fun submitInternalTransfer(accountToInfoModel: AccountToInfoModel,
        accountFromInfoModel: AccountFromInfoModel)
    fun submitExternalTransfer(accountToInfoModel: AccountToInfoModel,
        accountFromInfoModel: AccountFromInfoModel)
    fun showLookupResult(response: TransferBankAccountLookupResponseModel)
}
