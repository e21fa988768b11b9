package android.app

import com.google.gson.annotations.SerializedName

/**
 * statusResp stays null when its key is absent; headerResp falls back to a default HeaderResponse.
 */
data class CheckPrivilegeResponse (
    @SerializedName("statusResp")
    val statusResp: CheckPrivilegeResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
    ) : BaseResponse<CheckPrivilegeResponseModel>()
