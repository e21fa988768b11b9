package android.app

import com.google.gson.annotations.SerializedName

/**
 * Wraps the card info body and the response header. Equality, hashing and text output use both.
 */
class GetCardInfoResponse : BaseResponse<CardInfo>() {

    @SerializedName("cardInfoResp")
    @get:JvmName("cardInfoRespField") var cardInfoResp: CardInfo? = null
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse

    fun getCardInfoResp(): CardInfo? = cardInfoResp

    fun getHeader() = headerResp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GetCardInfoResponse &&
            cardInfoResp == other.cardInfoResp &&
            getHeader() == other.getHeader()
    }

    override fun hashCode(): Int {
        return (cardInfoResp?.hashCode() ?: 0) * 31 + getHeader().hashCode()
    }

    override fun toString(): String {
        return "GetCardInfoResponse(cardInfoResp=" + cardInfoResp + ", headerResp=" + getHeader() + ")"
    }
}
