/*
 * Loads the detail list for one card and turns it into landing rows. setCardData stores the card,
 * sets its number and type on the inquiry use case and starts a fetch. Each detail in the result
 * has empty fields defaulted, its balance formatted and a row type chosen before the list reaches
 * the view, while service errors go to view.showError. refresh clears the use case's disposables
 * and repeats setCardData with the stored card, so before any setCardData it queries with empty
 * number and type.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class LandingPresenter(
    view: LandingView,
    repository: McCardInquiryUseCase? = null
) : BaseDialogPresenter<LandingView>(view) {

    private val repository: McCardInquiryUseCase = repository ?: ServiceFactory.createCardInquiryUseCase()
    private var cardData: MyCardItemModel? = null

    fun setCardData(cardData: MyCardItemModel?) {
        this.cardData = cardData
        // A null card, or a null number or type on it, is sent as an empty string.
        repository
            .setCardNo(cardData?.cardNo ?: "")
            .setCardType(cardData?.cardType ?: "")
        fetchLanding()
    }

    private fun fetchLanding() {
        view.showLoadingView()
        repository.subscribeWithLifecycle(
            view.eventBus,
            object : ServiceCallback<MccCardDetailResponseModel>() {

                override fun onNext(model: MccCardDetailResponseModel) {
                    view.hideLoadingView()
                    // A null detail list hides the loader but sends nothing to the view, so rows
                    // already shown stay.
                    model.cardDetailList?.let {
                        view.showCurrencyList(convertList(it))
                    }
                }

                override fun onServiceError(throwable: ServiceException) {
                    view.hideLoadingView()
                    view.showError(throwable)
                }
            }
        )
    }

    fun refresh() {
        repository.clearDisposables()
        setCardData(cardData)
    }

    private fun convertList(model: ArrayList<CardDetailModel>): ArrayList<LandingItem>{
      return model
          .map { mapResponse(it) }
          .map { toItem(it) }
          .toArrayList()
    }

    // Replaces empty fields with defaults and formats the available balance
    private fun mapResponse(model: CardDetailModel): CardDetailModel {
        val currencyCode = if (model.currencyCode.isNotNullOrEmpty()) model.currencyCode else ""
        val accountOfCardNo = if (model.accountOfCardNo.isNotNullOrEmpty()) model.accountOfCardNo else ""
        // Example: a null balance becomes "0" before formatting; the rates also default to "0" but
        // are not formatted.
        val accountAvailBal = if (model.accountAvailBal.isNotNullOrEmpty()) model.accountAvailBal else "0"
        val buyingMcpRate = if (model.buyingMcpRate.isNotNullOrEmpty()) model.buyingMcpRate else "0"
        val sellingMcpRate = if (model.sellingMcpRate.isNotNullOrEmpty()) model.sellingMcpRate else "0"

        val accountAvailBalFormat = AmountFormatter.formatRawDecimal(accountAvailBal)

        // Only these five fields are carried over into the new model.
        return CardDetailModel(
            accountOfCardNo = accountOfCardNo,
            currencyCode = currencyCode,
            buyingMcpRate = buyingMcpRate,
            sellingMcpRate = sellingMcpRate,
            accountAvailBal = accountAvailBalFormat
        )
    }

    private fun toItem(model: CardDetailModel): LandingItem{
        // Only the exact code THB gives an e-money row; every other code, including the empty
        // default, gives a currency row.
        return when (model.currencyCode) {
            "THB" -> LandingItem(LandingItemType.EMONEY, model)
            else -> LandingItem(LandingItemType.CURRENCY, model)
        }
    }
}
