/*
 * Builds the request that sends a device FCM token; the one-argument constructor fixes the
 * header's service name.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class UpdateTokenRequest(

    @SerializedName("updateTokenReq")
    private var updateTokenReq: UpdateTokenRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest

) : BaseRequest() {

    /**
     * Returns the header given at construction.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    constructor(fcmToken: String?) : this(
        UpdateTokenRequestModel(fcmToken),
        HeaderRequest(serviceName = "UpdateFCMTokenService")
    )
}
