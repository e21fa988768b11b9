package android.app

import com.google.gson.annotations.SerializedName

/**
 * paymentSubmitResp is nullable, so a response can carry a header with no payload.
 */
data class PaymentSubmitResponse(
    @SerializedName("paymentSubmitResp") private var paymentSubmitResp: SubmitResponse?,
    @SerializedName("headerResp") private var headerResp: ResponseHeader
) : BaseResponse<SubmitResponse>() {

    fun header(): ResponseHeader = headerResp

    /**
     * May return null, and callers must check before reading the result.
     */
    fun submitResponse(): SubmitResponse? = paymentSubmitResp
}
