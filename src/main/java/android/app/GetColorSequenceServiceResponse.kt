package android.app

import com.google.gson.annotations.SerializedName

/**
 * Base status fields come from headerResp; colorSequenceResp is null when content is absent.
 */
data class GetColorSequenceServiceResponse(

    @SerializedName("content")
    val colorSequenceResp: ColorSequenceResponseModel? = null,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse
        ) : BaseResponse<ColorSequenceResponseModel>(
        statusCode = headerResp.statusCode,
        statusDesc = headerResp.statusDesc
)
