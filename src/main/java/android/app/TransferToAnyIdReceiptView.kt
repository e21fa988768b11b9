/*
 * Screen contract for the any-ID transfer flow, adding the step that shows the finished payment
 * receipt.
 */
package android.app

interface TransferToAnyIdReceiptView : AppView {
    fun showReceipt(receipt: PaymentReceipt)
}
