package android.app

/**
 * View that receives the finished receipt once a transfer is confirmed.
 */
interface ReceiptView2 : AppView {
    fun showReceipt(receipt: PaymentReceipt)
}
