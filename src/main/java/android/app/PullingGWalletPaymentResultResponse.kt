/*
 * Response envelope pairing a header with an optional payment-result body, which may be null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingGWalletPaymentResultResponse(
    @SerializedName("headerResp")
    var headerResp: HeaderResponse,
    @SerializedName("content")
    var content: PullingGWalletPaymentResultResponseModel? = null
) : BaseResponse<PullingGWalletPaymentResultResponseModel>()
