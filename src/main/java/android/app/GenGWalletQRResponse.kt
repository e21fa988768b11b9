/*
 * Gson target for the QR reply. When fields are missing, content defaults to null and headerResp
 * to a new HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenGWalletQRResponse(
    @SerializedName("content")
    val content: GenGWalletQRResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<GenGWalletQRResponseModel>()
