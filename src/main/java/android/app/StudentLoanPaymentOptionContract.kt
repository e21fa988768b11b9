/*
 * Callbacks that a payment-option screen implements to receive loaded options or a failure.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface StudentLoanPaymentOptionContract {
    interface View : AppView {
        fun onPaymentOptionsLoaded(response: GetPaymentOptionsResponseModel)
        fun showError(error: ServiceException)
    }
}
