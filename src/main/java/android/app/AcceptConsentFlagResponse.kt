/*
 * Reply to the accept-consent call, carrying only a response header and no content body.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class AcceptConsentFlagResponse(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse

) : BaseResponse<Any>() {
    /**
     * The no-argument constructor fills in a default HeaderResponse, so an instance exists before
     * any data is set.
     */
    constructor() : this(HeaderResponse())

    override fun toString(): String {
        return "AcceptTourismCampaignConsentFlagResponse(headerResp=$headerResp)"
    }
}
