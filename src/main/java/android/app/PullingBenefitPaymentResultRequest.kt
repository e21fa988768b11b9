/*
 * Request body that pairs a content model with a header, each written to JSON under its annotated
 * key.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingBenefitPaymentResultRequest(

    @SerializedName("content")
    private val content: PullingBenefitPaymentResultRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Builds the default header with className naming the result service.
     */
    constructor(content: PullingBenefitPaymentResultRequestModel) :
        this(content, HeaderRequest(className = "PullingBenefitPaymentResultService"))

    override fun createHeader(): HeaderRequest = headerReq
}
