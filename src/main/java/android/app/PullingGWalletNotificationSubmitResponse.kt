/*
 * Gson target for the polling reply. Unlike the other responses, its header and content are
 * required and have no defaults.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingGWalletNotificationSubmitResponse(
    @SerializedName("headerResp")
    var headerResp: HeaderResponse,
    @SerializedName("content")
    var content: PullingGWalletNotificationSubmitResponseModel
) : BaseResponse<PullingGWalletNotificationSubmitResponseModel>()
