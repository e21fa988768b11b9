/*
 * Gson-serialized request body for the cardless info call, pairing the content block with a header
 * that createHeader hands to BaseRequest.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessInfoRequest(
        @SerializedName("content") private var content: CardlessInfoRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Fills the header with serviceName CardlessInfoService, so callers supply only content.
     */
    constructor(cardlessInfo: CardlessInfoRequestModel) : this(cardlessInfo, HeaderRequest(serviceName = "CardlessInfoService"))

    override fun createHeader(): HeaderRequest = headerReq
}
