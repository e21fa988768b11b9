package android.app

import com.google.gson.annotations.SerializedName

data class GetConsentFlagRequest (

    @SerializedName("content")
    private val content: GetConsentFlagRequestModel,

    @SerializedName("headerReq")
    private var headerReq: RequestHeader
) : BaseRequest() {

    override fun createHeader(): RequestHeader {
        return headerReq
    }

    /**
     * citizenId is non-null here, while the accept request allows null. The header carries a fixed
     * service name.
     */
    constructor(citizenId: String
    ) : this(
        GetConsentFlagRequestModel(citizenId),
        RequestHeader(
            service = "GetTourismCampaignConsentFlagService"
        )
    )

    override fun toString(): String {
        return "GetTourismCampaignConsentFlagRequest(content=$content, headerReq=${createHeader()})"
    }
}
