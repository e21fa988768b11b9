/*
 * Holds only the response header read from headerResp; the no-argument constructor fills it with a
 * default HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccRegisterAccountResponse(

    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<Any>() {

    constructor() : this(
        HeaderResponse()
    )

    override fun toString(): String {
        return "MccRegisterAccountResponse(headerResp=$headerResp)"
    }

}
