/*
 * Gson-mapped reply to the cardless submit call: nullable submit content plus a required response
 * header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessSubmitResponse(
        @SerializedName("content") var cardlessSubmitResp: CardlessSubmitResponseModel? = null,
        @SerializedName("headerResp") var headerResp: HeaderResponse
) : BaseResponse<CardlessSubmitResponseModel>()
