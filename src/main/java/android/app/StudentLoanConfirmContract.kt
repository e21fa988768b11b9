/*
 * Presenter loads a confirmed payment from a submit response, a product and a transaction type.
 * Listener receives the finished PaymentReceipt through onResult.
 */
package android.app

// Contract between presenter and view
interface StudentLoanConfirmContract {

    interface Presenter : DialogOpener<Listener> {

        val hasMore: Boolean
        fun load(response: SubmitResponse, selectedProduct: ProductInfo, transType: TransactionType)
    }

    interface Listener : AppView {

        fun onResult(receipt: PaymentReceipt)
    }
}
