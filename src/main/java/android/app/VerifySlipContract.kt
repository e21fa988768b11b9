/*
 * Pairs a slip-verification view, which shows a customer slip or a service error, with a presenter
 * that starts verification from a scanned code.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface VerifySlipContract {

    interface VerifySlipView : AppView {
        fun showSlip(info: CustomerAccountInfo)
        fun showError(e: ServiceException)
    }

    interface Presenter : DialogOpener<VerifySlipView> {
        fun verifySlip(barcodeQrModel: BarcodeQrModel)
    }
}
