/*
 * One callback through which the presenter hands over a built receipt.
 */
package android.app

interface ReceiptView : AppView {
    fun showReceipt(model: PaymentReceipt)
}
