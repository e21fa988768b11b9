package android.app

interface ReceiptView : BaseView2 {
    /**
     * Amounts, date and account numbers arrive already formatted.
     */
    fun showReceipt(model: ReceiptModel)
}
