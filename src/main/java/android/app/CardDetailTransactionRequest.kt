/*
 * Pairs a card detail transaction query body with a request header, which Gson serializes under
 * "cardDetailTransactionReq" and "headerReq"; createHeader returns that stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardDetailTransactionRequest(@SerializedName("cardDetailTransactionReq") private var cardDetailTransactionReq: CardDetailTransactionRequestModel,
                                        @SerializedName("headerReq") private var headerReq: HeaderRequest) : BaseRequest() {

    override fun createHeader() : HeaderRequest {
        return headerReq
    }

    /**
     * Builds both parts from five nullable values and stamps the header with the service name
     * "CardDetailTransactionService".
     */
    constructor(benefitId: String?, citizenId: String?, yearMonth: String?, accountNo: String?, cardNo: String?) : this(
            CardDetailTransactionRequestModel(
                    benefitId = benefitId,
                    citizenId = citizenId,
                    yearMonth = yearMonth,
                    accountNo = accountNo,
                    cardNo = cardNo),
            HeaderRequest(serviceName = "CardDetailTransactionService"))
}
