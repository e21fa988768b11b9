/*
 * Holds the confirm reply: the header, plus under "content" the result model, which stays null
 * when the reply omits it.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessConfirmResponse (
    @SerializedName("content") var cardlessConfirmRes : CardlessConfirmResponseModel? = null,
    @SerializedName("headerResp") var headerResp : HeaderResponse
) : BaseResponse<CardlessConfirmResponseModel>()
