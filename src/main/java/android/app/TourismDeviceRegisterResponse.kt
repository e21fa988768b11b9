/*
 * Parsed registration reply. Its base status code and description come from headerResp during
 * construction, so headerResp must be non-null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismDeviceRegisterResponse(
    @SerializedName("content")
    val content: TourismDeviceRegisterResponseModel? = null,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<TourismDeviceRegisterResponseModel>(
        statusCode = headerResp.statusCode,
        statusDesc = headerResp.statusDesc
    ) {

}
