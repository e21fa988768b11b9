/*
 * Callbacks the GWallet presenter drives: balance percents, update time, rebate card, QR result,
 * back navigation.
 */
package android.app

interface GWalletView : AppView {
    fun showBalance(minPercent: Double, maxPercent: Double)
    fun showUpdatedTime(time: String)
    fun showCard(state: RebateState)
    fun goBack()
    fun showQrCode(
        qr: GenGWalletQRResponseModel,
        validAmount: Double?,
        enteredAmount: Double?
    )
}
