/*
 * Maps the card detail transaction reply: an optional body under "cardDetailTransactionResp" and a
 * header under "headerResp".
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardDetailTransactionResponse(@SerializedName("cardDetailTransactionResp") val cardDetailTransactionResp: CardDetailTransactionResponseModel?,
                                         @SerializedName("headerResp") val headerResp: HeaderResponse) : BaseResponse<CardDetailTransactionResponseModel>()
