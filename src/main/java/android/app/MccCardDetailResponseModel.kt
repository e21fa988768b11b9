/*
 * Holds the card detail body: a record count kept as text and the list of card entries, both
 * nullable and null by default.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccCardDetailResponseModel(
        @SerializedName("totalRec") private val totalRec: String? = null,
        @SerializedName("cardDetailList") val cardDetailList: ArrayList<CardDetailModel>? = null
) {

    /**
     * List equality compares entries in order through CardDetailModel.equals, so two lists holding
     * the same cards in another order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccCardDetailResponseModel) return false

        if (totalRec != other.totalRec) return false
        if (cardDetailList != other.cardDetailList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalRec?.hashCode() ?: 0
        result = 31 * result + (cardDetailList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MccCardDetailResponseModel(totalRec=$totalRec, cardDetailList=$cardDetailList)"
    }
}
