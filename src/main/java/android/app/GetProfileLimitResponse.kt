/*
 * Response to the limit read; the limit model is nullable, and the no-argument constructor leaves
 * it null with a default header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetProfileLimitResponse(
    @SerializedName("limitProfileResp")
    val limitProfileResp: GetProfileLimitResponseModel?,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<GetProfileLimitResponseModel>() {

    constructor() : this(
        limitProfileResp = null,
        headerResp = HeaderResponse()
    )

}
