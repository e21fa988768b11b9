/*
 * Wraps a register-account-card payload and a request header, serialized under the JSON keys
 * registerAccountCardReq and headerReq. The one-argument constructor fills the header with
 * serviceName registerAccountCardService, and createHeader returns whichever header is stored.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccRegisterAccountRequest(
    @SerializedName("registerAccountCardReq")
    private var registerAccountCardReq: MccRegisterAccountRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(
        registerAccountCardReq: MccRegisterAccountRequestModel
    ) : this(
        registerAccountCardReq,
        HeaderRequest(
            serviceName = "registerAccountCardService"
        )
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun toString(): String {
        return "MccRegisterAccountRequest(registerAccountCardReq=$registerAccountCardReq, headerReq=${createHeader()})"
    }


}
