/*
 * Limit-change response carrying only a header; the no-argument constructor fills in a default
 * HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfigureProfileLimitResponse constructor(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<Any>() {
    constructor() : this(HeaderResponse())
}
