package android.app

import com.google.gson.annotations.SerializedName

data class VerifyLaserRequest (
    @SerializedName("verifyLaserReq") private var verifyLaserReq: VerifyLaserRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
): BaseRequest() {

    /**
     * Sets the header's service to "VerifyLaserService". All other HeaderRequest arguments keep
     * their defaults.
     */
    constructor(verifyLaserReq: VerifyLaserRequestModel) : this(
        verifyLaserReq,
        HeaderRequest(
            service = "VerifyLaserService"
        )

    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

}
