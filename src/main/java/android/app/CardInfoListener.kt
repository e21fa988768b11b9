/*
 * Callbacks for a card lookup's outcome: success with data, cancellation, or retry.
 */
package android.app

interface CardInfoListener {
    fun onSuccess(cardInfo: CardInfo)

    fun onCancel()

    fun onRetry()
}
