/*
 * Declares both sides of the payment-profile screen: the presenter accepts a product, a saved
 * profile or a barcode/QR model, and the view receives the resulting profile or, optionally, an
 * error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface PaymentProfileContract {
    interface PaymentProfileView: AppView {
        fun showProfile(profile: BalanceInfo)

        fun handleError(error: ServiceException) {
            // Optional hook; does nothing by default.
        }

        fun onError(error: ServiceException) {}
    }

    interface Presenter: DialogOpener<PaymentProfileView> {
        fun confirmProduct(product: ProductInfo)
        fun confirmProfile(profile: BalanceInfo)
        fun confirmBarcodeQr(barcodeQrModel: BarcodeQrModel)
    }
}
