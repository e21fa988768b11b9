/*
 * Pairs an acceptance payload with a HeaderRequest so both serialize under the keys
 * acceptConsentFlagCardReq and headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccAcceptConsentFlagCardRequest(
    @SerializedName("acceptConsentFlagCardReq") private var acceptConsentFlagCardReq: MccAcceptConsentFlagCardRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest,
) : BaseRequest() {
    constructor(acceptConsentFlagCardReq: MccAcceptConsentFlagCardRequestModel) : this(
        acceptConsentFlagCardReq,
        HeaderRequest(operName = "acceptConsentFlagCardService")
    )

    /**
     * Returns the stored header, so the operName chosen at construction is the one callers get.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
