package android.app

import com.google.gson.annotations.SerializedName

data class GenerateQrResponse(
        @SerializedName("consumerResponseQRs") val consumerResponseQRs: List<QrResponse>?,
        @SerializedName("headerResp") val headerResp: ResponseHeader)
    : BaseResponse<List<QrResponse>>() {

    /**
     * No-argument form that starts with a null list and a default ResponseHeader. The response
     * fields then get filled from JSON.
     */
    constructor() : this(null, ResponseHeader())
}
