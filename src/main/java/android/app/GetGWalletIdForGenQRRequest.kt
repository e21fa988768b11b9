/*
 * Wallet-id lookup request. By default it sends an empty UserInfo as content and a header whose
 * serviceName is GetGWalletIdForGenQRService.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetGWalletIdForGenQRRequest(
    @SerializedName("content")
    private val content: UserInfo = UserInfo(),
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(
        serviceName = "GetGWalletIdForGenQRService"
    ),
) : BaseRequest() {

    /**
     * Returns the stored headerReq, so the default service name applies unless a caller passed a
     * different header.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
