/*
 * Callbacks the scan card presenter uses to show a card or a mismatch.
 */
package android.app

interface ScanCardView : AppView {

    fun showCardInfo(cardInfo: CardInfo)

    fun showCardNotMatch()

}
