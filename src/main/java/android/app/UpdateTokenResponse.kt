/*
 * Response carrying only a header, which falls back to HeaderResponse().
 */
package android.app

import com.google.gson.annotations.SerializedName

data class UpdateTokenResponse(

    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()

) : BaseResponse<Any>()
