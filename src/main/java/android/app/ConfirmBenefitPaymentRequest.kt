/*
 * Envelope for confirming a benefit payment: Gson writes the content model under content and a
 * header under headerReq, whose default names PullingGWalletNotificationSubmitService.
 * createHeader returns the stored header, and equals, hashCode and toString all read it through
 * that method.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ConfirmBenefitPaymentRequest(
    @SerializedName("content")
    private val content: ConfirmBenefitPaymentRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(serviceName = "PullingGWalletNotificationSubmitService")
) : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmBenefitPaymentRequest) return false

        if (content != other.content) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        // Uses the usual 31-multiplier combination of the content hash and the header hash,
        // matching the two values equals compares.
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfirmBenefitPaymentRequest(content=$content, headerReq=${createHeader()})"
    }
}
