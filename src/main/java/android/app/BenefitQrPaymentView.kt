/*
 * Declares the screen callbacks a presenter drives during a benefit QR payment: countdown text,
 * the QR display states, the balance, payment success and navigating back.
 */
package android.app

interface BenefitQrPaymentView : AppView {

    fun updateCountdown(time: String)

    fun onCountdownFinished()

    fun showQrContent()

    fun showQrCode(qrContent: String)

    fun showQrInvalid()

    fun showQrExpired()

    fun showBalance(balance: GetBenefitBalanceResponseModel)

    fun goBack()

    fun showPaymentSuccess(result: PullingBenefitNotificationSubmitResponseModel)
}
