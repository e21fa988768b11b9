/*
 * Holds the card verification result that Gson reads from JSON by the @SerializedName keys. Each
 * of the nine fields is nullable and defaults to null, so an absent key leaves it null. Only
 * statusCode, cardNo and mobileNo are public. The other six are private and are read only by
 * equals, hashCode and toString, which cover all nine fields in one fixed order.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyAccountCardResponseModel(
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("statusDesc")
    private val statusDesc: String? = null,
    @SerializedName("cardNo")
    val cardNo: String? = null,
    @SerializedName("cardSeqNo")
    private val cardSeqNo: String? = null,
    @SerializedName("cardStatusCode")
    private val cardStatusCode: String? = null,
    @SerializedName("cardStatusDesc")
    private val cardStatusDesc: String? = null,
    @SerializedName("cardTypeEngName")
    private val cardTypeEngName: String? = null,
    @SerializedName("embossName")
    private val embossName: String? = null,
    @SerializedName("mobileNo")
    val mobileNo: String? = null
) {
    /**
     * Two results are equal only when all nine fields match by content, with null matching only
     * null. A field added to the constructor must also be added here and in hashCode to keep the
     * two in step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyAccountCardResponseModel) return false

        if (statusCode != other.statusCode) return false
        if (statusDesc != other.statusDesc) return false
        if (cardNo != other.cardNo) return false
        if (cardSeqNo != other.cardSeqNo) return false
        if (cardStatusCode != other.cardStatusCode) return false
        if (cardStatusDesc != other.cardStatusDesc) return false
        if (cardTypeEngName != other.cardTypeEngName) return false
        if (embossName != other.embossName) return false
        if (mobileNo != other.mobileNo) return false

        return true
    }

    /**
     * Uses the same order as equals, with multiplier 31 and 0 for null, so an all-null model
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = statusCode?.hashCode() ?: 0
        result = 31 * result + (statusDesc?.hashCode() ?: 0)
        result = 31 * result + (cardNo?.hashCode() ?: 0)
        result = 31 * result + (cardSeqNo?.hashCode() ?: 0)
        result = 31 * result + (cardStatusCode?.hashCode() ?: 0)
        result = 31 * result + (cardStatusDesc?.hashCode() ?: 0)
        result = 31 * result + (cardTypeEngName?.hashCode() ?: 0)
        result = 31 * result + (embossName?.hashCode() ?: 0)
        result = 31 * result + (mobileNo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyAccountCardResponseModel(statusCode=$statusCode, statusDesc=$statusDesc, cardNo=$cardNo, cardSeqNo=$cardSeqNo, cardStatusCode=$cardStatusCode, cardStatusDesc=$cardStatusDesc, cardTypeEngName=$cardTypeEngName, embossName=$embossName, mobileNo=$mobileNo)"
    }

}
