/*
 * PIN validation reply whose header defaults to a new HeaderResponse when absent.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidatePinResponse(
        @SerializedName("headerResp")
        val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<Any>()
