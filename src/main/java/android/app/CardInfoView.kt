/*
 * View contract for a screen that displays a looked-up card's details.
 */
package android.app

interface CardInfoView : AppView {
    fun showCardInfo(cardInfo: CardInfo)
}
