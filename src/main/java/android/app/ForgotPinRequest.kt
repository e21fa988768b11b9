/*
 * Forgot-PIN request body that nests the payload under forgetPinReq and the header under
 * headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ForgotPinRequest(
        @SerializedName("forgetPinReq") private var forgetPinReq: ForgotPinRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Returns the stored header instead of building a fresh one.
     */
    override fun createHeader(): HeaderRequest = headerReq

    /**
     * Builds the payload from user id and PIN and tags the header with the ForgetPinService id.
     */
    constructor(userId: String?, mobilePin: String?) : this(
            forgetPinReq = ForgotPinRequestModel(userId, mobilePin),
            headerReq = HeaderRequest(serviceID = "ForgetPinService")
    )
}
