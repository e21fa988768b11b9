package android.app

import com.google.gson.annotations.SerializedName

data class GetPaymentOptionsRequest(
    @SerializedName("content")
    private val getPaymentOptionsRequestModel: GetPaymentOptionsRequestModel,

    @SerializedName("headerReq")
    private var headerReq: RequestHeader
): ApiParams() {

    /**
     * Fills the header with the GetPaymentOptions service name, so callers pass only the request
     * model.
     */
    constructor(getPaymentOptionsRequestModel: GetPaymentOptionsRequestModel) : this(
        getPaymentOptionsRequestModel,
        RequestHeader(service = "GetPaymentOptions")
    )

    override fun createHeader(): RequestHeader = headerReq

}
