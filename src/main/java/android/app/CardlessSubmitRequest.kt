/*
 * Gson-serialized request for the cardless submit call, wrapping the submit content under the
 * content key with a header returned by createHeader.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessSubmitRequest(
        @SerializedName("content") private val cardlessSubmitReq: CardlessSubmitRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * The default header names CardlessSubmitService.
     */
    constructor(cardlessSubmit: CardlessSubmitRequestModel) : this(cardlessSubmit, HeaderRequest(serviceName = "CardlessSubmitService"))

    override fun createHeader(): HeaderRequest = headerReq

}
