package android.app

import com.google.gson.annotations.SerializedName

/**
 * Content is PullingBenefitNotificationSubmitResponse2, matching the BaseResponse type argument.
 */
data class PullingBenefitNotificationSubmitResponse(
    @SerializedName("headerResp") var headerResp: HeaderResponse,
    @SerializedName("content") var content: PullingBenefitNotificationSubmitResponse2
): BaseResponse<PullingBenefitNotificationSubmitResponse2>()
