/*
 * Wraps a card number in a QR generation request whose header names "GenQrWelfareService",
 * serialized under "welfareQrReq" and "headerReq"; createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenerateWelfareQrRequest(@SerializedName("welfareQrReq") private var welfareQrRequest: GenerateWelfareQrRequestModel,
                                  @SerializedName("headerReq") private var headerReq: HeaderRequest) : BaseRequest() {

    override fun createHeader() : HeaderRequest {
        return headerReq
    }

    constructor(cardNumber: String?) : this(
            GenerateWelfareQrRequestModel(
                    cardNumber = cardNumber),
            HeaderRequest(serviceName = "GenQrWelfareService"))
}
