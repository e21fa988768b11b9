/*
 * Wraps QR request content with a caller-supplied header; createHeader returns that header
 * unchanged, and both go under content and headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenGWalletQRRequest(
    @SerializedName("content")
    private var content: GenGWalletQrRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {
    
    override fun createHeader(): HeaderRequest = headerReq
}
