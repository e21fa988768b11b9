/*
 * Requests a benefit QR code for a merchant map view and routes the result. On success, the
 * response is passed to showBenefitLocation along with the requested amount and fee. On failure,
 * the outcome depends on the service error code.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class GWalletBenefitQrPresenter (
    view: MerchantMapView,
    private val generateQrService: CreatePaymentUseCase = ServiceFactory.createGenerateQrService()
) : BasePresenter<MerchantMapView>(view) {

    fun generateGWalletQr(payerDeviceId: String, amount: Double?, expectedFee: Double?) {
        view.showLoadingView()
        generateQrService
            .setPayerDeviceId(payerDeviceId)
            .setAmounts(amount, expectedFee)
            .subscribeWithFragmentCallbacks(
                view.stateSubject,
                { response -> showQrResult(response, amount, expectedFee) },
                { throwable -> onGetGWalletBenefitQrCodeError(throwable) }
            )
    }

    private fun showQrResult(response: GenBenefitQRResponseModel, amount: Double?, expectedFee: Double?) {
        view.hideLoadingView()
        view.showBenefitLocation(response, amount, expectedFee)
    }

    /**
     * TC009 opens the merchant detail and TC010 opens the merchant list. Every other code goes to
     * the error dialog.
     */
    private fun onGetGWalletBenefitQrCodeError(throwable: ServiceException) {
        view.hideLoadingView()
        when (throwable.errorCode) {
            "TC009" -> view.showMerchantDetail()
            "TC010" -> view.showMerchantList()
            else -> openErrorDialog(throwable)
        }
    }

}
