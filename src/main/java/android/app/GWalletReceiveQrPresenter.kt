/*
 * Drives the receive-QR screen by loading the wallet id, generating a QR for a device and amounts,
 * and then running a countdown that polls for a payment request at set remaining-second marks. A
 * successful generation sets qrReference, and polling does nothing until it exists. The
 * AtomicBoolean lets at most one poll be in flight, and both poll callbacks clear it. A poll error
 * shows the error, goes back and stops the shared CountdownTimer.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import java.util.concurrent.atomic.AtomicBoolean

class GWalletReceiveQrPresenter(view: GWalletReceiveQrView,
                                private val genGWalletQRService: ScanQrPaymentUseCase = ServiceFactory.genGWalletQRService(),
                                private val getGWalletIdForGenQRService: FetchResponseUseCase = ServiceFactory.getGWalletIdForGenQRService(),
                                private var getGWalletPaymentRequestService: WalletContentUseCase = ServiceFactory.getGWalletPaymentRequestService())
    : BaseDialogPresenter<GWalletReceiveQrView>(view) {

    companion object {
        // Remaining seconds at which a payment request is polled
        private val countdownOptions: ArrayList<Int> = arrayListOf(150, 120, 90, 60, 30)
    }

    private var walletId: String? = null

    private var qrReference: String? = null

    private var isCheckingPaymentRequest: AtomicBoolean = AtomicBoolean(false)

    fun loadGWalletId() {
        view.showLoadingView()
        getGWalletIdForGenQRService.subscribeWithLifecycleCallbacks(
                provider = view.eventBus,
                onNext = ::onGetGWalletIdSuccess,
                onError = ::onGetGWalletIdError
        )
    }

    private fun onGetGWalletIdSuccess(response: GetGWalletIdForGenQRResponseModel) {
        view.hideLoadingView()
        // A null or empty id is stored as "0", but the view gets the raw id whenever it is
        // non-null, so "" stores "0" and still calls setWalletId("").
        walletId = response.walletId.takeIf { !it.isNullOrEmpty() } ?: "0"
        response.walletId?.let { view.setWalletId(it) }
    }

    private fun onGetGWalletIdError(e: ServiceException) {
        view.hideLoadingView()
        showErrorThen(e) {
            view.goBack()
        }
    }

    fun generateQr(payerDeviceId: String, amountA: Double?, amountB: Double?) {
        // Both states are set to 0 here, and the callbacks later set them to 1.
        view.setProgressVisible(0)
        view.setRetryVisible(0)
        genGWalletQRService
                .setPayerDeviceId(payerDeviceId)
                .setAmounts(amountA, amountB)
                .subscribeWithLifecycleCallbacks(
                        provider = view.eventBus,
                        onNext = ::onGenerateQrSuccess,
                        onError = ::onGenerateQrError
                )
    }

    fun onGenerateQrSuccess(response: GenGWalletQRResponseModel) {
        view.setProgressVisible(1)
        qrReference = response.walletRefId
        // Without a QR string, nothing is shown and no countdown starts, though qrReference is
        // still updated.
        response.qr?.let {
            view.showQrCode(it)
            view.showQrContent()

            // With no server timeout the timer runs 180 seconds, and an empty server poll list
            // falls back to countdownOptions.
            val timeout = response.qrTimeout ?: 180
            val options = response.pollInterval.takeIf { !it.isEmpty() }
                    ?: countdownOptions
            startCountdown(timeout, options)
        }
    }

    private fun onGenerateQrError(e: Throwable) {
        view.setProgressVisible(1)
        view.setRetryVisible(1)
        view.showGenerateError()
    }

    fun stopCountdown() {
        CountdownTimer.disposeTimer()
    }

    fun formatSeconds(i: Int): String {
        val min = i / 60
        val sec = i % 60
        // For example, 125 becomes "02.05", with a dot between minutes and seconds.
        return "%02d.%02d".format(min, sec)
    }

    private fun startCountdown(seconds: Int, options: List<Int>) {
        val listener = object : CountdownListener {
            override fun onTick(secs: Int) {
                view.showCountdown(formatSeconds(secs))
                checkCountdownTick(secs, options)
            }

            override fun onCountdownFinished() {
                view.onCountdownFinished()
            }
        }
        CountdownTimer.startCountdown(seconds, listener)
    }

    private fun checkCountdownTick(i: Int, options: List<Int>) {
        // A poll is only made when a tick exactly equals a listed value, so the defaults poll at
        // 150, 120, 90, 60 and 30.
        if (options.any { i == it }) {
            checkForPaymentRequest()
        }
    }

    fun checkForPaymentRequest() {
        if (qrReference === null) return
        // A tick that lands while a poll is still pending is dropped, not queued.
        if (isCheckingPaymentRequest.compareAndSet(false, true)) {
            getGWalletPaymentRequestService
                    .setWalletRefId(qrReference ?: "")
                    .subscribeWithLifecycleCallbacks(
                            provider = view.eventBus,
                            onNext = ::onCheckForPaymentRequestSuccess,
                            onError = ::onCheckForPaymentRequestError
                    )
        }
    }

    private inline fun onCheckForPaymentRequestSuccess(response: PullingGWalletNotificationSubmitResponseModel) {
        isCheckingPaymentRequest.set(false)
        if (response.isFoundData == true) {
            view.showPaymentRequest(response)
        }
    }

    private fun onCheckForPaymentRequestError(e: ServiceException) {
        // The flag is cleared first, so a later call could poll again even after this error.
        isCheckingPaymentRequest.set(false)
        showErrorThen(e) {
            view.goBack()
        }
        stopCountdown()

    }
}
