package android.app

import com.google.gson.annotations.SerializedName

/**
 * The header defaults to this service's name, while content must always be supplied.
 */
data class PullingGWalletPaymentResultRequest(
    @SerializedName("content")
    private val content: PullingGWalletPaymentResultRequestModel,
    @SerializedName("headerReq")
    private var headerReq: RequestHeader = RequestHeader(
        serviceName = "PullingGWalletPaymentResultService"
    )
) : ApiParams() {
    /**
     * Returns the stored header instance rather than building a new one.
     */
    override fun createHeader(): RequestHeader = headerReq
}
