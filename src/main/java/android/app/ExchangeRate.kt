/*
 * Holds one currency's rates as Gson maps them from JSON: its code and description plus MCP and
 * plain buying and selling rates, all nullable Strings. Only the implicit no-argument constructor
 * exists, so an instance starts with every field null and is filled field by field, by Gson or
 * through the public setters. equals, hashCode and toString each read all six fields, the private
 * currencyCode included.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ExchangeRate {
    /**
     * Has no public accessor, so Kotlin callers cannot read or set it; Gson still fills it by
     * reflection.
     */
    @SerializedName("currencyCode") private var currencyCode: String? = null
    @SerializedName("currencyCodeDesc") var currencyCodeDesc: String? = null
    @SerializedName("buyingMcpRate") var buyingMcpRate: String? = null
    @SerializedName("sellingMcpRate") var sellingMcpRate: String? = null
    @SerializedName("buyingRate") var buyingRate: String? = null
    @SerializedName("sellingRate") var sellingRate: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeRate) return false

        if (currencyCode != other.currencyCode) return false
        if (currencyCodeDesc != other.currencyCodeDesc) return false
        if (buyingMcpRate != other.buyingMcpRate) return false
        if (sellingMcpRate != other.sellingMcpRate) return false
        if (buyingRate != other.buyingRate) return false
        if (sellingRate != other.sellingRate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currencyCode?.hashCode() ?: 0
        result = 31 * result + (currencyCodeDesc?.hashCode() ?: 0)
        result = 31 * result + (buyingMcpRate?.hashCode() ?: 0)
        result = 31 * result + (sellingMcpRate?.hashCode() ?: 0)
        result = 31 * result + (buyingRate?.hashCode() ?: 0)
        result = 31 * result + (sellingRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MccExchangeRateListModel(" +
                "currencyCode=$currencyCode, " +
                "currencyCodeDesc=$currencyCodeDesc, " +
                "buyingMcpRate=$buyingMcpRate, " +
                "sellingMcpRate=$sellingMcpRate, " +
                "buyingRate=$buyingRate, " +
                "sellingRate=$sellingRate" +
                ")"
    }
}
