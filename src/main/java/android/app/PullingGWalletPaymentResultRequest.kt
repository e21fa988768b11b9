/*
 * Wraps a wallet-reference request body with a header whose service name defaults to
 * PullingGWalletPaymentResultService, and hands that header to the base class through
 * createHeader.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingGWalletPaymentResultRequest(
    @SerializedName("content")
    private val content: PullingGWalletPaymentResultRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(
        serviceName = "PullingGWalletPaymentResultService"
    )
) : BaseRequest() {
    override fun createHeader(): HeaderRequest = headerReq
}
