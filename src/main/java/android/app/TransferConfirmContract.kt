/*
 * Contract for confirming a transfer: holds the lookup result and confirms an amount.
 */
package android.app

interface TransferConfirmContract {
    val lookupResult: TransferBankAccountLookupResponseModel

    fun confirm(amount: String)
}
