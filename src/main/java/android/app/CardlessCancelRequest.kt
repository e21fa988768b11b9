/*
 * Pairs a cancel model with the header sent beside it, serialized under the "content" and
 * "headerReq" keys.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Request for the cardless cancel service
 */

data class CardlessCancelRequest(
        @SerializedName("content") private val cardlessCancelReq : CardlessCancelRequestModel,
        @SerializedName("headerReq") private var headerReq : HeaderRequest) : BaseRequest () {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Callers holding only the model get a header whose service is "CardlessCancelService".
     */
    constructor(cardlessCancel: CardlessCancelRequestModel) : this(cardlessCancel, HeaderRequest(service = "CardlessCancelService"))
}
