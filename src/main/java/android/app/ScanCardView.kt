package android.app

interface ScanCardView : BaseView2 {

    fun showCardInfo(cardInfo: GetCardInfoResponseModel)

    /**
     * Reached both when the card number is missing and when the fetch fails.
     */
    fun showCardNotMatch()

}
