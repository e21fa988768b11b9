/*
 * View callbacks for a transfer: a TransferResult on success, or a ServiceException on failure.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface StandardTransferReceiverProfileView : AppView {
    fun showTransferResult(responseModel: TransferResult)

    fun showError(error: ServiceException)
}
