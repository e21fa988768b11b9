/*
 * Extends the app view with a call to close the payment-request dialog.
 */
package android.app

interface PaymentRequestView : AppView {

    /**
     * PaymentRequestPresenter calls this once its request succeeds or fails.
     */
    fun dismissDialog()
}
