/*
 * Pairs a payment-options query with a request header, which Gson serializes under the keys
 * content and headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetPaymentOptionsRequest(
    @SerializedName("content")
    private val getPaymentOptionsRequestModel: GetPaymentOptionsRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
): BaseRequest() {

    /**
     * Names the service GetPaymentOptions, and every other header field takes its default.
     */
    constructor(getPaymentOptionsRequestModel: GetPaymentOptionsRequestModel) : this(
        getPaymentOptionsRequestModel,
        HeaderRequest(service = "GetPaymentOptions")
    )

    override fun createHeader(): HeaderRequest = headerReq

}
