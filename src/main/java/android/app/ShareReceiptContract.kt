/*
 * Pairs a receipt-showing view with a presenter that shares a submitted payment's receipt and
 * reports whether it can.
 */
package android.app

interface ShareReceiptContract {
    interface ConfirmView: AppView {
        fun showReceipt(receipt: PaymentReceipt)
    }

    interface Presenter: DialogOpener<ConfirmView> {
        fun shareReceipt(submitResp: SubmitResponse, product: ProductInfo, transactionType: TransactionType)
        fun canShare(): Boolean
    }
}
