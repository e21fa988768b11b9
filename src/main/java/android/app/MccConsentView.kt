/*
 * Callbacks through which the consent presenter reports success or a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface MccConsentView : AppView {
    fun onConsentSuccess()
    fun onConsentError(e: ServiceException)
}
