/*
 * Pairs a QR-generation payload with a request header for JSON. The one-argument constructor sets
 * the service name GenQRService, and createHeader hands back that stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenerateQrRequest(
        @SerializedName("consumerRequestQR") private var consumerRequestQR: GenerateQrRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest)
    : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq;
    }

    constructor(consumerRequestQR: GenerateQrRequestModel) : this(consumerRequestQR, HeaderRequest(service = "GenQRService"))

}
