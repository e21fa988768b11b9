/*
 * Holds the OTP reply; content defaults to null, so readers must null-check it, while headerResp
 * starts as an empty HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismCampaignRequestOTPResponse(
    @SerializedName("content") val content: TourismCampaignRequestOTPResponseModel? = null,
    @SerializedName("headerResp") val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<TourismCampaignRequestOTPResponseModel>()
