/*
 * Looks up card details for a citizen ID through a lazily created service, showing a loading view
 * until the reply or error arrives. A reply with a card number updates the verification flag and
 * status and then shows the card. A reply without one opens a not-match dialog, and a failure
 * opens an error dialog.
 */
package android.app

import com.valdenia.customer.qr.R

class CardInfoPresenter(private val manualAddWelfareCardView: CardInfoView) :
    BaseDialogPresenter<CardInfoView>(manualAddWelfareCardView) {

    private val getCardInfoService: CardInfoUseCase by lazy {
        ServiceFactory.createCardInfoService()
    }

    var cardVerified = false
        private set

    var cardStatus = "Block"
        private set

    fun queryCardInfo(nid: String, laserId: String?) {
        manualAddWelfareCardView.showLoadingView()
        getCardInfoService.setRequestBody(buildRequestModel(nid, laserId))
        getCardInfoService.subscribeWithLifecycleCallbacks(manualAddWelfareCardView.eventBus, { cardInfo ->
            manualAddWelfareCardView.hideLoadingView()
            if (cardInfo.cardNumber != null) {
                // Y sets the flag and N clears it; any other value leaves the previous state
                // unchanged.
                when (cardInfo.changePinFlag) {
                    "Y" -> cardVerified = true
                    "N" -> cardVerified = false
                }
                // A missing status becomes an empty string, which replaces the initial "Block".
                cardStatus = cardInfo.cardStatus ?: ""
                manualAddWelfareCardView.showCardInfo(cardInfo)
            } else {
                openSimpleDialog(messageId = R.string.CARD_NUMBER_NOT_MATCH)
            }
        }) { error ->
            manualAddWelfareCardView.hideLoadingView()
            openErrorDialog(error)
        }
    }

    fun buildRequestModel(
        nid: String,
        laserId: String?
    ): GetCardInfoRequestModel {
        return GetCardInfoRequestModel(citizenId = nid, validateSourceOfFundFlag = laserId)
    }
}
