/*
 * Builds the request that reads a card's consent flag by wrapping the card payload with a header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccConsentFlagCardRequest (
    @SerializedName("consentFlagCardReq") private var consentFlagCardReq : MccConsentFlagCardRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest,
) : BaseRequest() {
    /**
     * The one-argument form sets operName to getConsentFlagCardService, while the primary
     * constructor accepts any header.
     */
    constructor(consentFlagCardReq: MccConsentFlagCardRequestModel) : this(
        consentFlagCardReq,
        HeaderRequest(operName = "getConsentFlagCardService")
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
