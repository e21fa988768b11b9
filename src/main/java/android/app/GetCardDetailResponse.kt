package android.app

import com.google.gson.annotations.SerializedName

/**
 * Wraps the card detail body and the response header, and bases equality, hashing and text output
 * on both.
 */
class GetCardDetailResponse : BaseResponse<GetCardDetailResponseModel>() {
    /**
     * The JvmName on the getter keeps the property's generated getter from clashing with the
     * explicit getCardDetailResp below.
     */
    @SerializedName("cardDetailResp")
    @get:JvmName("cardDetailRespField") var cardDetailResp: GetCardDetailResponseModel? = null

    /**
     * Being lateinit, this must be assigned before getHeader, equals, hashCode or toString run, or
     * they throw UninitializedPropertyAccessException.
     */
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse

    fun getCardDetailResp(): GetCardDetailResponseModel? {
        return this.cardDetailResp
    }

    fun getHeader(): HeaderResponse {
        return this.headerResp
    }

    fun getResponseHeader(): HeaderResponse {
        return getHeader()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GetCardDetailResponse &&
            cardDetailResp == other.cardDetailResp &&
            getHeader() == other.getHeader()
    }

    override fun hashCode(): Int {
        // A null body counts as 0, so the hash is then just the header's hash.
        return (cardDetailResp?.hashCode() ?: 0) * 31 + getHeader().hashCode()
    }

    override fun toString(): String {
        return "GetCardDetailResponse(cardDetailResp=" + cardDetailResp + ", headerResp=" + getHeader() + ")"
    }
}
