/*
 * Holds one card entry as Gson maps it from JSON: card and account numbers, currency, MCP and
 * plain buying and selling rates, and available and ledger balances, each kept as a nullable
 * String. Because every constructor parameter defaults to null, the JVM class also gets a
 * no-argument constructor. Equality, hashing and the text form all read the same eleven fields in
 * the same order, so two entries parsed from identical JSON compare equal and hash alike.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * The private fields are hidden only from Kotlin callers; Gson reaches fields by reflection, so it
 * still fills and writes them.
 */
class CardDetailModel(
        @SerializedName("cardNo") private var cardNo: String? = null,
        @SerializedName("accountOfCardNo") var accountOfCardNo: String? = null,
        @SerializedName("registerDate") private var registerDate: String? = null,
        @SerializedName("currencyCode") var currencyCode: String? = null,
        @SerializedName("currencyCodeDesc") private var currencyCodeDesc: String? = null,
        @SerializedName("buyingMcpRate") var buyingMcpRate: String? = null,
        @SerializedName("sellingMcpRate") var sellingMcpRate: String? = null,
        @SerializedName("buyingRate") private var buyingRate: String? = null,
        @SerializedName("sellingRate") private var sellingRate: String? = null,
        @SerializedName("accountAvailBal") var accountAvailBal: String? = null,
        @SerializedName("accountLedgerBal") private var accountLedgerBal: String? = null
) {
    /**
     * Compares all eleven fields, private ones included, with null-safe ==, so two entries whose
     * fields are all null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDetailModel) return false

        if (cardNo != other.cardNo) return false
        if (accountOfCardNo != other.accountOfCardNo) return false
        if (registerDate != other.registerDate) return false
        if (currencyCode != other.currencyCode) return false
        if (currencyCodeDesc != other.currencyCodeDesc) return false
        if (buyingMcpRate != other.buyingMcpRate) return false
        if (sellingMcpRate != other.sellingMcpRate) return false
        if (buyingRate != other.buyingRate) return false
        if (sellingRate != other.sellingRate) return false
        if (accountAvailBal != other.accountAvailBal) return false
        if (accountLedgerBal != other.accountLedgerBal) return false

        return true
    }

    /**
     * Folds each field in with the multiply-by-31 step, a null field adding 0; an entry with every
     * field null hashes to 0, and one with only cardNo set hashes to cardNo.hashCode() times 31 to
     * the tenth power, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = cardNo?.hashCode() ?: 0
        result = 31 * result + (accountOfCardNo?.hashCode() ?: 0)
        result = 31 * result + (registerDate?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (currencyCodeDesc?.hashCode() ?: 0)
        result = 31 * result + (buyingMcpRate?.hashCode() ?: 0)
        result = 31 * result + (sellingMcpRate?.hashCode() ?: 0)
        result = 31 * result + (buyingRate?.hashCode() ?: 0)
        result = 31 * result + (sellingRate?.hashCode() ?: 0)
        result = 31 * result + (accountAvailBal?.hashCode() ?: 0)
        result = 31 * result + (accountLedgerBal?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardDetailModel(" +
                "cardNo=$cardNo, " +
                "accountOfCardNo=$accountOfCardNo, " +
                "registerDate=$registerDate, " +
                "currencyCode=$currencyCode, " +
                "currencyCodeDesc=$currencyCodeDesc, " +
                "buyingMcpRate=$buyingMcpRate, " +
                "sellingMcpRate=$sellingMcpRate, " +
                "buyingRate=$buyingRate, " +
                "sellingRate=$sellingRate, " +
                "accountAvailBal=$accountAvailBal, " +
                "accountLedgerBal=$accountLedgerBal" +
                ")"
    }
}
