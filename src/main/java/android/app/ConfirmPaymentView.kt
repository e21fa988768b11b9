package android.app

import com.valdenia.customer.qr.service.ServiceException

interface ConfirmPaymentView : AppView {

    /** Name shown in the receipt. */
    fun getSenderName(): String

    /**
     * Called only when a status response has foundData, after the countdown is disposed.
     */
    fun showReceipt(model: PaymentReceipt)

    /** Called when the status check finds no payment. */
    fun showPaymentFailed()

    /** Shows a service error from the payment-status check. */
    fun showServiceError(e: ServiceException, onClose: () -> Unit)

    /** Hides loading after the payment is confirmed. */
    fun hideLoading()
}
