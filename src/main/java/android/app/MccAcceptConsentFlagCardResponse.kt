package android.app

import com.google.gson.annotations.SerializedName

/**
 * A missing headerResp key keeps the default empty ResponseHeader.
 */
data class MccAcceptConsentFlagCardResponse(
    @SerializedName("headerResp"          ) val headerResp          : ResponseHeader  = ResponseHeader(),
):BaseResponse<Any>() {
}
