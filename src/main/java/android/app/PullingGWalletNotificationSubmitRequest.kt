package android.app

import com.google.gson.annotations.SerializedName

/**
 * Has no default header; callers must pass a RequestHeader explicitly.
 */
data class PullingGWalletNotificationSubmitRequest(
    @SerializedName("content") private var content: PullingGWalletNotificationSubmitRequestModel,
    @SerializedName("headerReq") private var headerReq: RequestHeader
) : ApiParams() {
    override fun createHeader(): RequestHeader = headerReq
}
