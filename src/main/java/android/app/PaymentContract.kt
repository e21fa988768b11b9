/*
 * Declares the presenter and view pair for a payment screen: the presenter sends a payment
 * request, the view hears of updates and receipt save or share results, which have empty defaults.
 */
package android.app

interface PaymentContract {

    interface Presenter : DialogOpener<PaymentView> {
        fun requestPayment(amount: String, prcId: String, paymentType: TransferType)
    }

    interface PaymentView : AppView {
        fun onPaymentUpdated()

        // Results of saving / sharing the receipt image
        fun saveReceiptToStoreSuccess(uri: android.net.Uri) {}
        fun saveReceiptToStoreFail(errorMessage: String) {}
        fun shareReceiptImage(uri: android.net.Uri) {}
        fun showShareError(errorMessage: String) {}
    }
}
