/*
 * Builds the body for reading a citizen's consent flag: a content model with the citizen id and a
 * header naming the lookup service.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetConsentFlagRequest (

    @SerializedName("content")
    private val content: GetConsentFlagRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * citizenId is non-null here, so the model never receives null for it.
     */
    constructor(citizenId: String
    ) : this(
        GetConsentFlagRequestModel(citizenId),
        HeaderRequest(
            service = "GetTourismCampaignConsentFlagService"
        )
    )

    override fun toString(): String {
        return "GetTourismCampaignConsentFlagRequest(content=$content, headerReq=${createHeader()})"
    }
}
