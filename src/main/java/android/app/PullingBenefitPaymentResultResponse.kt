/*
 * Response decoded from JSON with a header and an optional content model. Its setters are private,
 * so code outside the class can only read them.
 */
package android.app

import com.google.gson.annotations.SerializedName

class PullingBenefitPaymentResultResponse : BaseResponse<PullingBenefitPaymentResultResponseModel>() {

    /**
     * Because this is lateinit, reading it before it is set throws
     * UninitializedPropertyAccessException. equals, hashCode and toString all read it.
     */
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse
        private set

    @SerializedName("content")
    var content: PullingBenefitPaymentResultResponseModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullingBenefitPaymentResultResponse) return false

        if (content != other.content) return false
        if (headerResp != other.headerResp) return false

        return true
    }

    /**
     * Starts from the content hash, or 0 when content is null, then folds in the header hash with
     * factor 31.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + headerResp.hashCode()
        return result
    }

    override fun toString(): String =
        "PullingBenefitPaymentResultResponse(content=$content, headerResp=$headerResp)"
}
