/*
 * Parsed color sequence reply. The base status code and description are copied from headerResp at
 * construction, so headerResp must be present.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetColorSequenceServiceResponse(

    @SerializedName("content")
    val colorSequenceResp: GetColorSequenceServiceResponseModel? = null,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse
        ) : BaseResponse<GetColorSequenceServiceResponseModel>(
        statusCode = headerResp.statusCode,
        statusDesc = headerResp.statusDesc
)
