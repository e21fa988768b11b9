/*
 * Holds the PIN change request body, which Gson writes under the keys changePinReq and headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ChangePinRequest(
    @SerializedName("changePinReq") private var changePinReq: ChangePinRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Wraps the three PIN values in a ChangePinRequestModel and fixes the header's service name to
     * ChangePinService; null arguments pass through unchanged.
     */
    constructor(newPin: String?, currentPin: String?, tcFlagResetPin : Boolean?) : this(
        ChangePinRequestModel(newPin, currentPin, tcFlagResetPin),
        HeaderRequest(serviceName = "ChangePinService")
    )

    /**
     * Returns the stored header instead of building a new one.
     */
    override fun createHeader(): HeaderRequest = headerReq

}
