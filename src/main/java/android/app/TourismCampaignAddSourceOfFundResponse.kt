/*
 * Holds only the reply header; the content type parameter is Any.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismCampaignAddSourceOfFundResponse(
    @SerializedName("headerResp") val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<Any>()
