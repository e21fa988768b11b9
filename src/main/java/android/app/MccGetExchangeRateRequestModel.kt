/*
 * Forms the body of an exchange rate query: one nullable currency code, written by Gson as
 * currencyCode next to any fields UserInfo declares.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccGetExchangeRateRequestModel(
        @SerializedName("currencyCode") private val currencyCode: String?
) : UserInfo() {

    /**
     * Compares only currencyCode; nothing declared in UserInfo takes part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccGetExchangeRateRequestModel) return false

        if (currencyCode != other.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        return currencyCode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MccGetExchangeRateRequestModel(currencyCode=$currencyCode)"
    }
}
