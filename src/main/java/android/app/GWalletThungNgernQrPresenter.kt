/*
 * Asks the QR service for a QR with a payer device and amounts on behalf of the merchant map view,
 * showing loading while the call runs. On success, the response and the same two amounts go to
 * showGWalletLocation, and on failure an error dialog opens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class GWalletThungNgernQrPresenter(view: MerchantMapView,
                                   private val genGWalletQRService: ScanQrPaymentUseCase = ServiceFactory.genGWalletQRService())
    : BasePresenter<MerchantMapView>(view) {

    fun generateThungNgernQr(payerDeviceId: String, amountA: Double?, amountB: Double?) {
        view.showLoadingView()
        genGWalletQRService
                .setPayerDeviceId(payerDeviceId)
                .setAmounts(amountA, amountB)
                .subscribeWithFragmentCallbacks(
                        provider = view.stateSubject,
                        onNext = { showThungNgernQr(it, amountA, amountB) },
                        onError = ::onGetGWalletThungNgernQrCodeError
                )
    }

    private fun showThungNgernQr(response: GenGWalletQRResponseModel, amountA: Double?, amountB: Double?) {
        view.hideLoadingView()
        view.showGWalletLocation(response, amountA, amountB)
    }

    private fun onGetGWalletThungNgernQrCodeError(e: ServiceException) {
        view.hideLoadingView()
        openErrorDialog(e)
    }

}
