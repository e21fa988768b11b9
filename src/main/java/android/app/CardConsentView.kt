/*
 * Callbacks a consent screen gets when a registration load succeeds or fails.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface CardConsentView : AppView {

    fun onLoadSuccess()

    fun showError(throwable: ServiceException)
}
