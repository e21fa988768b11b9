package android.app

interface ValidatePinView : BaseView2 {
    fun showPinInvalid()
    /**
     * Receives the same card info that was submitted with the PIN.
     */
    fun navigateToCardDetails(cardInfo: GetCardInfoResponseModel)
}
