/*
 * Contract the receipt screen implements to receive a loaded rate or a service error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface MccReceiptView: AppView {
    fun showRates(rate: MccExchangeRate)

    fun showError3(error: ServiceException)
}
