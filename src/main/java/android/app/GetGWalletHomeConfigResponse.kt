/*
 * Holds the home config reply read by Gson; headerResp and content default to empty objects, so
 * neither starts out null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetGWalletHomeConfigResponse(
    @SerializedName("headerResp") var headerResp: HeaderResponse = HeaderResponse(),
    @SerializedName("content") var content: GetGWalletHomeConfigResponseModel = GetGWalletHomeConfigResponseModel()
) : BaseResponse<GetGWalletHomeConfigResponseModel>()
