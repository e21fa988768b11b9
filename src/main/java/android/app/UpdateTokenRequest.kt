package android.app

import com.google.gson.annotations.SerializedName

data class UpdateTokenRequest(

    @SerializedName("updateTokenReq")
    private var updateTokenReq: UpdateTokenRequestModel,

    @SerializedName("headerReq")
    private var headerReq: RequestHeader

) : ApiParams() {

    override fun createHeader(): RequestHeader {
        return headerReq
    }

    /**
     * The token may be null; the header always names UpdateFCMTokenService, and enableToken stays
     * true.
     */
    constructor(fcmToken: String?) : this(
        UpdateTokenRequestModel(fcmToken),
        RequestHeader(serviceName = "UpdateFCMTokenService")
    )
}
