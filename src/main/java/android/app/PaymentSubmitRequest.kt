/*
 * Pairs a payment submission model with a header; Gson writes them under paymentSubmitReq and
 * headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PaymentSubmitRequest(
    @SerializedName("paymentSubmitReq") private var paymentSubmitReq: PaymentSubmitRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Sets the header's service name to PaymentSubmitService.
     */
    constructor(paymentSubmitReq: PaymentSubmitRequestModel) : this(
        paymentSubmitReq,
        HeaderRequest(serviceName = "PaymentSubmitService")
    )

    override fun createHeader(): HeaderRequest = headerReq

}
