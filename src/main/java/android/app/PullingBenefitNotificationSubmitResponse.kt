package android.app

import com.google.gson.annotations.SerializedName

/**
 * Content is PullingBenefitNotificationSubmitResponseModel, matching the BaseResponse type argument.
 */
data class PullingBenefitNotificationSubmitResponse(
    @SerializedName("headerResp") var headerResp: HeaderResponse,
    @SerializedName("content") var content: PullingBenefitNotificationSubmitResponseModel
): BaseResponse<PullingBenefitNotificationSubmitResponseModel>()
