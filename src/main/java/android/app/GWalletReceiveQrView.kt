/*
 * Operations the receive-QR presenter calls on its screen: QR and countdown display, progress and
 * retry states, payment requests, and going back.
 */
package android.app

interface GWalletReceiveQrView : AppView {

    fun setWalletId(walletId: String)

    fun showQrCode(qr: String)

    fun showCountdown(countDownTime: String)

    fun showGenerateError()

    fun showQrContent()

    fun setRetryVisible(state: Int)

    fun setProgressVisible(state: Int)

    fun showPaymentRequest(response: PullingGWalletNotificationSubmitResponseModel)

    fun goBack()

    fun onCountdownFinished()
}
