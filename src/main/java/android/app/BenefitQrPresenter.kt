/*
 * Drives a benefit QR payment screen. It loads a balance, requests a QR code, and then runs a
 * countdown that polls for the payment at set numbers of seconds remaining. Service results arrive
 * through subscribeWithLifecycleCallbacks, which is tied to the view's event bus. A found payment
 * and a failed poll both end the countdown through stopCountdown. The wallet reference from the QR
 * response is kept in paymentReference, so checkForPaymentRequest is only meaningful after
 * onGenerateQrSuccess has stored it.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class BenefitQrPresenter(
    view: BenefitQrPaymentView,
    private val generateQrService: CreatePaymentUseCase = ServiceFactory.createGenerateQrService(),
    private val benefitBalanceService: FetchCitizenInfoUseCase = ServiceFactory.createBenefitBalanceService(),
    private val notificationService: WalletRefUseCase = ServiceFactory.createNotificationService()
) : BaseDialogPresenter<BenefitQrPaymentView>(view) {

    /**
     * Stays empty until onGenerateQrSuccess stores the walletRefId from a response that carries a
     * QR string.
     */
    private var paymentReference = ""

    fun loadBalance(citizenId: String?) {
        view.showLoadingView()
        // A null citizen id is passed on as an empty string.
        benefitBalanceService
            .setCitizenId(citizenId ?: "")
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                { balance -> displayBalance(balance) },
                { throwable -> onError(throwable) }
            )
    }

    private fun displayBalance(balance: GetBenefitBalanceResponseModel) {
        view.hideLoadingView()
        view.showBalance(balance)
    }

    fun generateQr(payerDeviceId: String?, amount: Double?, fee: Double?) {
        view.showLoadingView()
        generateQrService
            .setPayerDeviceId(payerDeviceId ?: "")
            .setAmounts(amount, fee)
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                { response -> onGenerateQrSuccess(response) },
                { throwable -> onError(throwable) }
            )
    }

    /**
     * When the response has no qr, this only hides loading, so the countdown and polling never
     * start.
     */
    fun onGenerateQrSuccess(response: GenBenefitQRResponseModel) {
        view.hideLoadingView()
        response.qr
            ?.run {
                paymentReference = response.walletRefId ?: ""
                view.showQrCode(this)
                view.showQrContent()
                // Defaults to 180 seconds when the response gives no timeout.
                val qrTimeout = response.qrTimeout ?: 180
                // A null or empty pollInterval falls back to the companion list 150, 120, 90, 60,
                // 30. With the 180-second default, that gives five polls.
                val pollInterval = response.pollInterval?.takeIf { !it.isEmpty() }
                    ?: countdownDurations
                startCountdown(qrTimeout, pollInterval)
            }
    }

    fun checkForPaymentRequest() {
        notificationService
            .setWalletRefId(paymentReference)
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                { response -> onCheckForPaymentRequestSuccess(response) },
                { error -> onCheckForPaymentRequestError(error) }
            )
    }

    private fun onCheckForPaymentRequestSuccess(result: PullingBenefitNotificationSubmitResponseModel) {
        // Only a true foundData ends the flow. A false or null value leaves the countdown running
        // until the next listed second.
        if (result.foundData == true) {
            view.showPaymentSuccess(result)
            stopCountdown()
        }
    }

    /**
     * A failure that isn't a ServiceException is wrapped as APP_COMMON_ERROR. Every polling
     * failure shows an error that then goes back, and it also stops the timer.
     */
    private fun onCheckForPaymentRequestError(error: Throwable) {
        ((error as? ServiceException) ?: ServiceException("APP_COMMON_ERROR", error.message))
            .let { serviceException ->
                showErrorThen(serviceException) { view.goBack() }
                stopCountdown()
            }
    }

    /**
     * TC010 and TC009 switch the screen to the expired or invalid QR state. Any other code shows
     * an error that then goes back.
     */
    private fun onError(throwable: Throwable) {
        view.hideLoadingView()
        ((throwable as? ServiceException) ?: ServiceException("APP_COMMON_ERROR", throwable.message))
            .let { serviceException ->
                when (serviceException.errorCode) {
                    "TC010" -> view.showQrExpired()
                    "TC009" -> view.showQrInvalid()
                    else -> showErrorThen(serviceException) { view.goBack() }
                }
            }
    }

    /**
     * This parameter shadows the companion list of the same name, so ticks are compared against
     * whatever list is passed in here.
     */
    private fun startCountdown(totalSeconds: Int, countdownDurations: List<Int>) {
        CountdownTimer.startCountdown(totalSeconds, object : CountdownListener {
            override fun onTick(secondsRemaining: Int) {
                view.updateCountdown(formatTime(secondsRemaining))
                checkCountdownMatch(secondsRemaining, countdownDurations)
            }

            override fun onCountdownFinished() {
                view.onCountdownFinished()
            }
        })
    }

    fun stopCountdown() {
        CountdownTimer.disposeTimer()
    }

    /**
     * For example, 125 seconds gives 2 minutes and 5 seconds, formatted as 02.05 with a dot
     * separator.
     */
    fun formatTime(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "%02d.%02d".format(minutes, seconds)
    }

    private fun checkCountdownMatch(secondsRemaining: Int, countdownDurations: List<Int>) {
        // A poll runs only on ticks whose remaining seconds exactly equal a listed value.
        if (countdownDurations.contains(secondsRemaining)) {
            checkForPaymentRequest()
        }
    }

    companion object {
        private val countdownDurations = arrayListOf(150, 120, 90, 60, 30)
    }

    /**
     * Returns the available amount as a percentage of benAmount, truncated by toInt. For example,
     * 750 of 1000 gives 75. The result is 0 when either value is null or empty.
     */
    fun getBalancePercent(balance: GetBenefitBalanceResponseModel): Int =
        if (balance.benAmount.isNotNullOrEmpty() && balance.availableAmount.isNotNullOrEmpty())
            ((balance.availableAmount?.toDouble() ?: 0.0) / (balance.benAmount?.toDouble() ?: 0.0) * 100).toInt()
        else
            0
}
