package android.app

import com.google.gson.annotations.SerializedName

data class VerifyLaserRequest (
    @SerializedName("verifyLaserReq") private var verifyLaserReq: VerifyLaserRequestModel,
    @SerializedName("headerReq") private var headerReq: RequestHeader
): BaseRequest() {

    /**
     * Sets the header's service to "VerifyLaserService". All other RequestHeader arguments keep
     * their defaults.
     */
    constructor(verifyLaserReq: VerifyLaserRequestModel) : this(
        verifyLaserReq,
        RequestHeader(
            service = "VerifyLaserService"
        )

    )

    override fun createHeader(): RequestHeader {
        return headerReq
    }

}
