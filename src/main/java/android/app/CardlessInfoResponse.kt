/*
 * Gson-mapped reply to the cardless info call: nullable content plus a required response header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessInfoResponse(
        @SerializedName("content") var content: CardlessInfoResponseModel? = null,
        @SerializedName("headerResp") var headerResp: HeaderResponse
) : BaseResponse<CardlessInfoResponseModel>()
