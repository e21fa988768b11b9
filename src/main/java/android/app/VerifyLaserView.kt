/*
 * Callbacks for laser check outcomes: verified, forgot-PIN verified, failed, or service error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface VerifyLaserView : AppView {

    fun onLaserVerified()

    fun showVerifyLaserError()

    fun onForgotPinVerified()

    fun showServiceError(serviceException: ServiceException)
}
