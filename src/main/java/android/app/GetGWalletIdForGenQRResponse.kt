/*
 * Gson target for the wallet-id reply. content is null when missing, and headerResp starts as an
 * empty HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetGWalletIdForGenQRResponse(
    @SerializedName("content")
    val content: GetGWalletIdForGenQRResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<GetGWalletIdForGenQRResponseModel>()
