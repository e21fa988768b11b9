package android.app

import com.google.gson.annotations.SerializedName

/**
 * Cardless Cancel Response
 */
data class CardlessCancelResponse (

    @SerializedName("headerResp") var headerResp : HeaderResponse

    ) : BaseResponse<Any>()
