/*
 * Response that carries only a header for an OTP validation reply; equality, hashing and the text
 * form compare and print that header alone, not any state from the base response.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TourismCampaignValidateOTPResponse(
        @SerializedName("headerResp") val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<Any>() {

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is TourismCampaignValidateOTPResponse &&
                headerResp == obj.headerResp
    }

    override fun hashCode(): Int {
        return headerResp?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TourismCampaignValidateOTPResponse(headerResp=$headerResp)"
    }
}
