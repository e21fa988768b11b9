/*
 * Packs a citizen id and terms version into the JSON body that accepts the consent flag, beside a
 * header that names the target service.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class AcceptConsentFlagRequest (

        @SerializedName("content")
        private var content: AcceptConsentFlagRequestModel,

        @SerializedName("headerReq")
        private var headerReq: HeaderRequest
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Both arguments may be null and pass unchanged into the model; the header's service name is
     * fixed here.
     */
    constructor(citizenId: String?,termVersion: String?
    ) : this(
            AcceptConsentFlagRequestModel(citizenId, termVersion),
            HeaderRequest(
                    service = "AcceptTourismCampaignConsentFlagService"
            )
    )

    override fun toString(): String {
        return "AcceptTourismCampaignConsentFlagRequest(content=$content, headerReq=${createHeader()})"
    }
}
