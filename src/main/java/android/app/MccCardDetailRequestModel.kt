/*
 * Forms the body of a card detail query: a card number and card type that Gson writes as cardNo
 * and cardType next to any fields UserInfo declares.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccCardDetailRequestModel(
        @SerializedName("cardNo") private val cardNo: String?,
        @SerializedName("cardType") private val cardType: String?
) : UserInfo() {
    /**
     * Only cardNo and cardType are compared. Nothing declared in UserInfo takes part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccCardDetailRequestModel) return false

        if (cardNo != other.cardNo) return false
        if (cardType != other.cardType) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal models hash alike; with both fields null the
     * result is 0.
     */
    override fun hashCode(): Int {
        var result = cardNo?.hashCode() ?: 0
        result = 31 * result + (cardType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MccCardDetailRequestModel(cardNo=$cardNo, cardType=$cardType)"
    }
}
