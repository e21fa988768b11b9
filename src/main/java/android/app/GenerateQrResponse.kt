package android.app

import com.google.gson.annotations.SerializedName

data class GenerateQrResponse(
        @SerializedName("consumerResponseQRs") val consumerResponseQRs: List<QrResponse>?,
        @SerializedName("headerResp") val headerResp: HeaderResponse)
    : BaseResponse<List<QrResponse>>() {

    /**
     * No-argument form that starts with a null list and a default HeaderResponse. The response
     * fields then get filled from JSON.
     */
    constructor() : this(null, HeaderResponse())
}
