package android.app

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings. The amount is kept as text, not a number.
 */
data class SourceOfFund(
        @SerializedName("sourceOfFund") val sourceOfFund: String?,
        @SerializedName("sourceId") val sourceId: String?,
        @SerializedName("amount") val amount: String?,
        @SerializedName("note") val note: String?) : UserInfo() {

    /**
     * Prints the label SourceOfFund rather than the class name, so log searches
     * should use that label.
     */
    override fun toString(): String {
        return "SourceOfFund(sourceOfFund=$sourceOfFund, sourceId=$sourceId, amount=$amount, note=$note)"
    }
}
