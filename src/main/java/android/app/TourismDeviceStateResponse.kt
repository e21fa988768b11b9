/*
 * Parsed device state reply. Its base status code and description come from headerResp during
 * construction, so headerResp must be non-null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismDeviceStateResponse(
    @SerializedName("content")
    val content: TourismDeviceStateResponseModel? = null,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<TourismDeviceStateResponseModel>(
        statusCode = headerResp.statusCode,
        statusDesc = headerResp.statusDesc
    ) {

}
