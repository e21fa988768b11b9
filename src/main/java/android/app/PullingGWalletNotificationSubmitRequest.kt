package android.app

import com.google.gson.annotations.SerializedName

/**
 * Has no default header; callers must pass a HeaderRequest explicitly.
 */
data class PullingGWalletNotificationSubmitRequest(
    @SerializedName("content") private var content: PullingGWalletNotificationSubmitRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader(): HeaderRequest = headerReq
}
