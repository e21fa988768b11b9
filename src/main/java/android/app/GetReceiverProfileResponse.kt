/*
 * Receiver-profile reply whose profile is null and header a new HeaderResponse when either key is
 * missing.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetReceiverProfileResponse(
        @SerializedName("receiverProfileResp")
        val receiverProfileResp: ReceiverProfileResponse? = null,
        @SerializedName("headerResp")
        val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<ReceiverProfileResponse>()
