package android.app

import com.google.gson.annotations.SerializedName

/**
 * versionResp stays null when its key is absent; headerResp falls back to a default
 * HeaderResponse.
 */
data class CheckVersionResponse (
    @SerializedName("versionResp")
    val versionResp: CheckVersionResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<CheckVersionResponseModel>()
