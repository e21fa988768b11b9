package android.app

import com.google.gson.annotations.SerializedName

/**
 * A missing headerResp key keeps the default empty HeaderResponse.
 */
data class MccAcceptConsentFlagCardResponse(
    @SerializedName("headerResp"          ) val headerResp          : HeaderResponse  = HeaderResponse(),
):BaseResponse<Any>() {
}
