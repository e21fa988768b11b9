/*
 * Callbacks for a PIN check: the PIN was invalid, or card details open.
 */
package android.app

interface ValidatePinView : AppView {
    fun showPinInvalid()
    fun navigateToCardDetails(cardInfo: CardInfo)
}
