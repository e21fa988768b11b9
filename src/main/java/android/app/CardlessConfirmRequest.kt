/*
 * Pairs a confirm model with its header, serialized under the "content" and "headerReq" keys.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessConfirmRequest(
        @SerializedName("content") private val cardlessConfirmReq : CardlessConfirmRequestModel,
        @SerializedName("headerReq") private var headerReq : HeaderRequest) : BaseRequest () {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Supplies a default header naming "CardlessConfirmService" when only the model is given.
     */
    constructor(cardlessConfirm: CardlessConfirmRequestModel) : this(cardlessConfirm, HeaderRequest(service = "CardlessConfirmService"))
}
