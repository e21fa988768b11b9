/*
 * Validation reply holding only headerResp; with no arguments it is an empty HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidateOtpResponse(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<Any?>() {

  constructor() : this(HeaderResponse())
}
