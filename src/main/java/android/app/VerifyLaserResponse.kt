package android.app

import com.google.gson.annotations.SerializedName

//Response Data model
data class VerifyLaserResponse(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<Any>()
