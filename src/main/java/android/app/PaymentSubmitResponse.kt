/*
 * Holds the parsed payment submission reply: a header and an optional body, read through two
 * accessors.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PaymentSubmitResponse(
    @SerializedName("paymentSubmitResp") var paymentSubmitResp: SubmitResponse?,
    @SerializedName("headerResp") var headerResp: HeaderResponse
) : BaseResponse<SubmitResponse>() {

    fun header(): HeaderResponse = headerResp

    /**
     * Null when the reply carries no paymentSubmitResp.
     */
    fun submitResponse(): SubmitResponse? = paymentSubmitResp
}
