/*
 * Decides whether a transfer may go ahead from a card's consent flag and status, either passing
 * the card to the TransferView for submission or showing an error dialog.
 */
package android.app

import com.valdenia.customer.qr.R

class CardStatusPresenter(view: TransferView) : BaseDialogPresenter<TransferView>(view) {

    fun handleCardStatus(response: CardSelection, myCardsData: MyCardItemModel) {
        // A missing consent flag counts as accepted; for example, a null flag with status "05"
        // goes to submitTransfer, while a null flag with "13" shows the error dialog.
        val isAcceptConsent = response.isAcceptConsent ?: true
        when {
            isAcceptConsent && myCardsData.cardStatus != "13" -> {
                view.submitTransfer(myCardsData)
            }
            !isAcceptConsent && myCardsData.cardStatus == "00" -> {
                view.submitTransferWithModel(myCardsData, response)
            }
            isAcceptConsent && myCardsData.cardStatus == "13" -> {
                showCardStatusError(myCardsData.cardStatus)
            }
            else -> {
                showCardStatusError(myCardsData.cardStatus)
            }
        }
    }

    /**
     * Status "11" gets its own message; any other status, null included, gets the generic message.
     */
    private fun showCardStatusError(cardStatus: String?) {
        // Show error dialog based on card status
        val messageResId = when (cardStatus) {
            "11" -> R.string.DIALOG_MCC_CARD_STATUS_11
            else -> R.string.DIALOG_MCC_CARD_STATUS
        }

        view.showDialog(
            title = R.string.DIALOG_DEFAULT_TITLE,
            message = messageResId,
            buttonText = R.string.DIALOG_BTN_OK,
            listener = DialogDismisser.instance
        )
    }
}
