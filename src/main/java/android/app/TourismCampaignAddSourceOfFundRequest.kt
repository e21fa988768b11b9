/*
 * Wraps source-of-fund registration data as "content" with a header tagged
 * "TourismCampaignAddSourceOfFundService"; content has no default, so callers must supply it.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismCampaignAddSourceOfFundRequest(
    @SerializedName("content") private var content: TourismCampaignAddSourceOfFundRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest = HeaderRequest(
        serviceId = "TourismCampaignAddSourceOfFundService"
    )
) : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
