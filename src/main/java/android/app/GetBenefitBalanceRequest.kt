/*
 * Envelope for a benefit balance lookup: content holds the citizen ID model, and headerReq
 * defaults to a header naming GetBenefitBalanceService. Gson serializes both under their annotated
 * keys, and equals, hashCode and toString read the header through createHeader.
 */
package android.app

import com.google.gson.annotations.SerializedName

class GetBenefitBalanceRequest(
    @SerializedName("content")
    private val content: GetBenefitBalanceRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(serviceName = "GetBenefitBalanceService")
) : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Wraps a bare citizen ID in a GetBenefitBalanceRequestModel and keeps the default header.
     */
    constructor(citizenId: String) : this(
        content = GetBenefitBalanceRequestModel(citizenId = citizenId)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBenefitBalanceRequest) return false

        if (content != other.content) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String {
        return "GetBenefitBalanceRequest(content=$content, headerReq=${createHeader()})"
    }
}
