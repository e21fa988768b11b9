/*
 * Contract for the account-entry screen: validate a number, then submit it.
 */
package android.app

interface TransferBankAccountContract {
    val product: ProductInfo

    fun isAccountNumberValid(accountNumber: String): Boolean

    fun submitTransfer(accountNumber: String)
}
