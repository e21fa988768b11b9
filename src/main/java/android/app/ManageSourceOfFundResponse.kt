/*
 * Response holding only a header; the no-argument constructor fills in a default HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ManageSourceOfFundResponse(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<Any>() {

    constructor() : this(headerResp = HeaderResponse())

}
