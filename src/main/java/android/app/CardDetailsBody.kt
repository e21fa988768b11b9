package android.app

import com.google.gson.annotations.SerializedName

/**
 * Request of the card-detail call: the card to list benefits for, with the header.
 */
data class CardDetailsBody(
    @SerializedName("cardDetailReq")
    private var cardDetailReq: GetCardDetailRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(cardDetailReq: GetCardDetailRequestModel) : this(
        cardDetailReq, HeaderRequest(serviceName = "CardDetailService"))

    override fun createHeader(): HeaderRequest = headerReq
}
