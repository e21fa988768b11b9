/*
 * Adds receipt display and exchange-rate reload to the view used by transfer confirmation.
 */
package android.app

interface TransferConfirmView : AppView {
    fun showTransferInfo(paymentReceipt: PaymentReceipt)

    fun reloadExchangeRate()
}
