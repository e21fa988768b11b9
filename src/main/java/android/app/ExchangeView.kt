/*
 * Callbacks ExchangePresenter uses for amount reset, submit state, quotes and quote errors.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface ExchangeView : AppView {
    fun clearAmount()

    fun enableSubmit()

    fun disableSubmit()

    fun showQuote(quote: StandardTransferSubmitModel)

    fun showQuoteError(it: ServiceException)
}
