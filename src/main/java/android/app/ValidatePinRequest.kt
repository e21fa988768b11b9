/*
 * PIN validation body that nests the payload under validatePinReq and the header under headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidatePinRequest(
        @SerializedName("validatePinReq") private var validatePinReq: ValidatePinRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Returns the stored header instead of building a fresh one.
     */
    override fun createHeader(): HeaderRequest = headerReq

    /**
     * The PIN comes first and the user id second, and the header carries the ValidatePinService
     * id.
     */
    constructor(mobilePin: String?, userId: String) : this(
            validatePinReq = ValidatePinRequestModel(mobilePin, userId),
            headerReq = HeaderRequest(serviceID = "ValidatePinService")
    )
}
