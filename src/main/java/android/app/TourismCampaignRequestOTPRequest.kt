/*
 * Builds the OTP request: a mobile-number model as "content" plus a
 * "TourismCampaignRequestOTPService" header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismCampaignRequestOTPRequest(
    @SerializedName("content") private var content: TourismCampaignRequestOTPRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest = HeaderRequest(
        serviceId = "TourismCampaignRequestOTPService"
    )
) : BaseRequest() {
    /**
     * Wraps only the number; lang and the header keep their defaults, and a null number passes
     * through.
     */
    constructor(mobileNumber: String?) : this(TourismCampaignRequestOTPRequestModel(mobileNumber))

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
