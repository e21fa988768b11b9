/*
 * Change-PIN reply whose header defaults to a new HeaderResponse when the JSON lacks one.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ChangePinResponse(
        @SerializedName("headerResp")
        val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<Any>()
