package android.app

import com.google.gson.annotations.SerializedName

data class GetCardInfoRequest(
    @SerializedName("cardInfoReq")
    private var cardInfoReq: GetCardInfoRequestModel,
    @SerializedName("headerReq")
    private var headerReq: RequestHeader
) : BaseRequest() {

    /**
     * This fills the header with serviceName "CardInfoService". The data-class equals compares
     * both the body and the header.
     */
    constructor(getCardInfoReq: GetCardInfoRequestModel): this(
        cardInfoReq = getCardInfoReq,
            headerReq =RequestHeader(serviceName = "CardInfoService")
    )

    override fun createHeader(): RequestHeader {
        return headerReq
    }
}
