/*
 * Request body for OTP validation. content carries the reference number and OTP, headerReq names
 * the TourismCampaignValidateOTPService service, and equality and hashing use both.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TourismCampaignValidateOTPRequest(
        @SerializedName("content") private var content: TourismCampaignValidateOTPRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {


    /**
     * Each request made through this constructor gets a new HeaderRequest with only the service
     * set.
     */
    constructor(refNo: String?,
                otp: String?
    ) : this(TourismCampaignValidateOTPRequestModel(refNo, otp), HeaderRequest(service = "TourismCampaignValidateOTPService"))

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is TourismCampaignValidateOTPRequest &&
                content == obj.content &&
                createHeader() == obj.createHeader()
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        val headerReqHashCode = createHeader()?.hashCode() ?: 0
        // Combines the hashes as 31 * content hash + header hash, matching the two fields that
        // equals compares.
        result = 31 * result + headerReqHashCode
        return result
    }

    override fun toString(): String {
        return "TourismCampaignValidateOTPRequest(content=$content, headerReq=${createHeader()})"
    }

}
