/*
 * Builds the card info request body from its model and a header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetCardInfoRequest(
    @SerializedName("cardInfoReq")
    private var cardInfoReq: GetCardInfoRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Used when only the model is known; it fills in a header with serviceName "CardInfoService".
     */
    constructor(getCardInfoReq: GetCardInfoRequestModel): this(
        cardInfoReq = getCardInfoReq,
            headerReq =HeaderRequest(serviceName = "CardInfoService")
    )

    /**
     * Returns the stored header, not a new one.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
