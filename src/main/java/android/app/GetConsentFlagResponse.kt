/*
 * Reply to the consent-flag lookup: an optional content model alongside the response header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetConsentFlagResponse(
    @SerializedName("content")
    val content: GetConsentFlagResponseModel?,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse

) : BaseResponse<GetConsentFlagResponseModel>() {
    /**
     * The no-argument constructor leaves content null, so readers must handle a missing body.
     */
    constructor() : this(null, HeaderResponse())

    override fun toString(): String {
        return "GetTourismCampaignConsentFlagResponse(content=$content, headerResp=$headerResp)"
    }
}
