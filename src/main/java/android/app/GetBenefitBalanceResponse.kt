/*
 * Reply to a balance lookup that Gson fills through the mutable headerResp and content properties.
 * Both start as empty objects, so a reply missing either key still leaves non-null values.
 */
package android.app

import com.google.gson.annotations.SerializedName

class GetBenefitBalanceResponse() : BaseResponse<GetBenefitBalanceResponseModel>() {
   @SerializedName("headerResp")
    var headerResp: HeaderResponse = HeaderResponse()
    @SerializedName("content")
    var content: GetBenefitBalanceResponseModel = GetBenefitBalanceResponseModel()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBenefitBalanceResponse) return false

        if (headerResp != other.headerResp) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the header hash first, then the content hash, using the usual multiplier of 31.
        var result = headerResp.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetBenefitBalanceResponse(headerResp=$headerResp, content=$content)"
    }
}
