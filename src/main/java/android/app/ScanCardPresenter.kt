/*
 * Looks up card details for a citizen ID and reports the result to the scan card view. It also
 * keeps the PIN-change flag and card status from the last good reply. fetchCustomerInfoByNid
 * builds the request and passes it to fetchCustomerInfo, which shows loading and sends it through
 * a use case created on first use. The reply goes to the success or error handler, and both hide
 * the loading view. A reply with no card number counts as a mismatch.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class ScanCardPresenter(
    private val scanCardView: ScanCardView,
    cardInfoUseCase: CardInfoUseCase? = null)
    : BaseDialogPresenter<ScanCardView>(scanCardView) {
    /**
     * The factory is only called when no use case was passed to the constructor.
     */
    private val cardInfoServiceLazy: Lazy<CardInfoUseCase> =
            lazy { cardInfoUseCase ?: ServiceFactory.cardInfoUseCase() }
    private var forgotPinFlag: Boolean = false
    /**
     * Stays "Block" until a reply with a card number overwrites it; a null status then becomes an
     * empty string.
     */
    private var cardStatus: String = "Block"

    fun fetchCustomerInfoByNid(nid:String,dob:String?="") {
        val req = buildRequest(nid, dob)
        fetchCustomerInfo(req)
    }

    fun fetchCustomerInfo(req: GetCardInfoRequestModel) {
        scanCardView.showLoadingView()
        getCardInfoService.setRequestBody(req)
                .subscribeWithLifecycleCallbacks(scanCardView.eventBus, {
                            onGetCustomerInfoSuccess(it)
                        }, {
                            onGetCustomerInfoError(it)
                        })
    }

    private fun onGetCustomerInfoSuccess(cardInfo: CardInfo) {
        scanCardView.hideLoadingView()
        cardInfo.cardNumber?.let {
            // Any other value, including null, leaves the previous flag unchanged.
            when (cardInfo.changePinFlag) {
                "Y" -> forgotPinFlag = true
                "N" -> forgotPinFlag = false
            }
            this.cardStatus = cardInfo.cardStatus.orEmpty()
            println(cardInfo)
            println(cardStatus)
            scanCardView.showCardInfo(cardInfo)

        } ?: run {
            openErrorDialog(message = R.string.CARD_NUMBER_NOT_MATCH) {
                view.showCardNotMatch()
            }
        }

    }

    private fun onGetCustomerInfoError(e: ServiceException) {
        scanCardView.hideLoadingView()
        openErrorDialogWithBlock(e, {
            view.showCardNotMatch()
        })

    }

    private val getCardInfoService: CardInfoUseCase
        get() = cardInfoServiceLazy.value

    fun getCardStatus(): String {
        return cardStatus
    }

    fun isForgotPin() = forgotPinFlag

    fun buildRequest(nid: String, dob: String?): GetCardInfoRequestModel {
        // The dob argument is sent as validateSourceOfFundFlag; a null dob passes through as null.
        return GetCardInfoRequestModel(citizenId = nid, validateSourceOfFundFlag = dob)
    }
}
